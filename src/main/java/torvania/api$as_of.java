/*
 * Casts db to IDb and returns that Db's as_of view for t.
 */
package torvania;

import clojure.lang.AFunction;
import torvania.db.IDb;

/** (as-of db t) */
public final class api$as_of extends AFunction {
  public Object invoke(Object db, Object t) {
    return ((IDb) db).as_of(t);
  }
}
