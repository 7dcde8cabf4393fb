/*
 * Runs the torvania.jar ns form at load time, referring clojure.core and nothing else.
 */
package torvania;

import clojure.lang.*;

/** (ns torvania.jar (:import ...)) */
public final class jar$loading__4784__auto__ extends AFunction {
  static final Var REFER = RT.var("clojure.core", "refer");

  public Object invoke() {
    return REFER.invoke(Symbol.intern("clojure.core"));
  }
}
