/*
 * Passes db and eid straight to torvania.query/emap through a var resolved when the class loads.
 */
package torvania;

import clojure.lang.*;

/** (entity db eid) */
public final class api$entity extends AFunction {
  static final Var EMAP = RT.var("torvania.query", "emap");

  public Object invoke(Object db, Object eid) {
    return EMAP.invoke(db, eid);
  }
}
