package torvania;

import clojure.lang.*;

/** (partial f & args): a fn that calls f with args followed by its own arguments. */
public final class query$partial extends RestFn {
  public int getRequiredArity() {
    return 4;
  }

  public Object invoke(Object f) {
    return f;
  }

  public Object invoke(Object f, Object arg1) {
    return doInvoke(f, arg1, null, null, null, 1);
  }

  public Object invoke(Object f, Object arg1, Object arg2) {
    return doInvoke(f, arg1, arg2, null, null, 2);
  }

  public Object invoke(Object f, Object arg1, Object arg2, Object arg3) {
    return doInvoke(f, arg1, arg2, arg3, null, 3);
  }

  protected Object doInvoke(Object f, Object arg1, Object arg2, Object arg3, Object more) {
    return doInvoke(f, arg1, arg2, arg3, more, 3 + RT.count(more));
  }

  private static Object doInvoke(Object f, Object a1, Object a2, Object a3, Object more, int n) {
    Object[] fixed = new Object[n];
    Object[] three = {a1, a2, a3};
    System.arraycopy(three, 0, fixed, 0, Math.min(n, 3));
    int i = 3;
    for (ISeq s = RT.seq(more); s != null; s = s.next()) fixed[i++] = s.first();
    return new RestFn() {
      public int getRequiredArity() {
        return 0;
      }

      protected Object doInvoke(Object args) {
        Object[] all = new Object[n + RT.count(args)];
        System.arraycopy(fixed, 0, all, 0, n);
        int j = n;
        for (ISeq s = RT.seq(args); s != null; s = s.next()) all[j++] = s.first();
        return ((IFn) f).applyTo(ArraySeq.create(all));
      }
    };
  }
}
