/*
 * Sets up the torvania.s3backup namespace by referring clojure.core into it.
 */
package torvania;

import clojure.lang.*;

/** (ns torvania.s3backup (:import ...)) */
public final class s3backup$loading__4784__auto__ extends AFunction {
  static final Var REFER = RT.var("clojure.core", "refer");

  public Object invoke() {
    return REFER.invoke(Symbol.intern("clojure.core"));
  }
}
