package torvania;

import clojure.lang.*;

/** (ref-val db ref? v): v as an entity map when it is the value of a ref attribute. */
public final class query$ref_val extends AFunction {
  static final Var EMAP = RT.var("torvania.query", "emap");

  public Object invoke(Object db, Object ref, Object v) {
    return RT.booleanCast(ref) ? EMAP.invoke(db, v) : v;
  }
}
