package torvania;

import clojure.lang.*;

/** (rel-pred f): a fn of rows and args-of (row to its argument values) keeping the rows that pass f. */
public final class query2$rel_pred extends AFunction {
  public Object invoke(Object f) {
    return new AFunction() {
      public Object invoke(Object rows, Object argsOf) {
        ITransientCollection out = PersistentVector.EMPTY.asTransient();
        for (ISeq s = RT.seq(rows); s != null; s = s.next())
          if (RT.booleanCast(((IFn) f).applyTo(RT.seq(((IFn) argsOf).invoke(s.first()))))) out = out.conj(s.first());
        return out.persistent();
      }
    };
  }
}
