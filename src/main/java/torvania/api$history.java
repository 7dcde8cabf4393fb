/*
 * Casts db to IDb and returns its history view.
 */
package torvania;

import clojure.lang.AFunction;
import torvania.db.IDb;

/** (history db) */
public final class api$history extends AFunction {
  public Object invoke(Object db) {
    return ((IDb) db).history();
  }
}
