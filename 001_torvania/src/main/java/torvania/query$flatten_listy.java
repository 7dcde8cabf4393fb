package torvania;

import clojure.lang.*;
import java.util.ArrayList;

/** (flatten-listy x): the atoms of x, descending into lists and vectors. */
public final class query$flatten_listy extends AFunction {
  public Object invoke(Object x) {
    ArrayList<Object> out = new ArrayList<>();
    flatten(x, out);
    return RT.seq(PersistentVector.create(out));
  }

  private static void flatten(Object x, ArrayList<Object> out) {
    if (!(x instanceof Sequential)) {
      out.add(x);
      return;
    }
    for (ISeq s = RT.seq(x); s != null; s = s.next()) flatten(s.first(), out);
  }
}
