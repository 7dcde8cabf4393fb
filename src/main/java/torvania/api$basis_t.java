/*
 * Casts db to IDb and returns its basis_t unchanged.
 */
package torvania;

import clojure.lang.AFunction;
import torvania.db.IDb;

/** (basis-t db) */
public final class api$basis_t extends AFunction {
  public Object invoke(Object db) {
    return ((IDb) db).basis_t();
  }
}
