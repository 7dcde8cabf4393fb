/*
 * Casts conn to Connection and returns its current Db.
 */
package torvania;

import clojure.lang.AFunction;
import torvania.api.Connection;

/** (db conn) */
public final class api$db extends AFunction {
  public Object invoke(Object conn) {
    return ((Connection) conn).db();
  }
}
