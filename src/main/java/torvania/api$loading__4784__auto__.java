/*
 * Runs the torvania.api ns form: it refers clojure.core, then requires the reconnector2, db, log,
 * query and storage namespaces, whose vars the api function classes invoke.
 */
package torvania;

import clojure.lang.*;

/** (ns torvania.api (:require ...)) */
public final class api$loading__4784__auto__ extends AFunction {
  static final Var REFER = RT.var("clojure.core", "refer"), REQUIRE = RT.var("clojure.core", "require");

  public Object invoke() {
    REFER.invoke(Symbol.intern("clojure.core"));
    return REQUIRE.invoke(Symbol.intern("torvania.reconnector2"), Symbol.intern("torvania.db"), Symbol.intern("torvania.log"),
        Symbol.intern("torvania.query"), Symbol.intern("torvania.storage"));
  }
}
