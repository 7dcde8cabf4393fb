/*
 * Casts db to IDb and returns its since view for t.
 */
package torvania;

import clojure.lang.AFunction;
import torvania.db.IDb;

/** (since db t) */
public final class api$since extends AFunction {
  public Object invoke(Object db, Object t) {
    return ((IDb) db).since(t);
  }
}
