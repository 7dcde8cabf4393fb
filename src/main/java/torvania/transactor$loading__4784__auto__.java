/*
 * Refers clojure.core, then requires clojure.edn and the torvania namespaces the transactor calls
 * into, so vars such as open-store, lifecycle start, the indexer and serve have their functions
 * before use.
 */
package torvania;

import clojure.lang.*;

/** (ns torvania.transactor (:require ...)) */
public final class transactor$loading__4784__auto__ extends AFunction {
    static final Var REFER = RT.var("clojure.core", "refer"), REQUIRE = RT.var("clojure.core", "require");

    public Object invoke() {
        REFER.invoke(Symbol.intern("clojure.core"));
        return REQUIRE.invoke(Symbol.intern("clojure.edn"), Symbol.intern("torvania.common"),
                Symbol.intern("torvania.storage"), Symbol.intern("torvania.lifecycle"), Symbol.intern("torvania.indexer"),
                Symbol.intern("torvania.reconnector2"));
    }
}
