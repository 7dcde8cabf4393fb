/*
 * Refers every public var of clojure.core into the current namespace, the first step of loading
 * torvania.slf4j.bridge.
 */
package torvania.slf4j;

import clojure.lang.*;

/** (ns torvania.slf4j.bridge (:import org.slf4j.bridge.SLF4JBridgeHandler)) */
public final class bridge$loading__4784__auto__ extends AFunction {
  static final Var REFER = RT.var("clojure.core", "refer");

  public Object invoke() {
    return REFER.invoke(Symbol.intern("clojure.core"));
  }
}
