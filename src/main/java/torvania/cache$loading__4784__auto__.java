/*
 * Runs the ns form of torvania.cache: it refers clojure.core and requires nothing else.
 */
package torvania;

import clojure.lang.*;

/** (ns torvania.cache) */
public final class cache$loading__4784__auto__ extends AFunction {
  static final Var REFER = RT.var("clojure.core", "refer");

  public Object invoke() {
    return REFER.invoke(Symbol.intern("clojure.core"));
  }
}
