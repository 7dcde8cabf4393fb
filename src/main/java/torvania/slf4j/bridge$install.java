/*
 * Calls clojure.core/force on the current value of the var torvania.slf4j.bridge/bridge; a delay
 * there runs its body once and later calls get the cached result.
 */
package torvania.slf4j;

import clojure.lang.*;

/** (install): forces the delay bridge once. */
public final class bridge$install extends AFunction {
  static final Var FORCE = RT.var("clojure.core", "force");
  static final Var BRIDGE = RT.var("torvania.slf4j.bridge", "bridge");

  public Object invoke() {
    return FORCE.invoke(BRIDGE.deref());
  }
}
