/*
 * Sets up the torvania.rest namespace: refers clojure.core, then requires the EDN reader, ring's
 * servlet, parameter and MIME-type helpers, hiccup's renderer and torvania.api, whose vars the
 * handlers call.
 */
package torvania;

import clojure.lang.*;

/** (ns torvania.rest (:require ...)) */
public final class rest$loading__4784__auto__ extends AFunction {
  static final Var REFER = RT.var("clojure.core", "refer"), REQUIRE = RT.var("clojure.core", "require");

  public Object invoke() {
    REFER.invoke(Symbol.intern("clojure.core"));
    for (String ns : new String[]{"clojure.edn", "ring.util.servlet", "ring.middleware.params",
        "ring.middleware.keyword-params", "ring.util.mime-type", "hiccup.compiler", "torvania.api"})
      REQUIRE.invoke(Symbol.intern(ns));
    return null;
  }
}
