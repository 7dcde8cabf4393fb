package torvania;

import clojure.lang.*;

/** (ns torvania.transactor (:require clojure.edn torvania.common torvania.storage torvania.lifecycle
 *  torvania.indexer torvania.reconnector2)) */
public final class transactor$loading__4784__auto__ extends AFunction {
    static final Var REFER = RT.var("clojure.core", "refer");
    static final Var REQUIRE = RT.var("clojure.core", "require");

    public Object invoke() {
        REFER.invoke(Symbol.intern("clojure.core"));
        return REQUIRE.invoke(Symbol.intern("clojure.edn"), Symbol.intern("torvania.common"),
                Symbol.intern("torvania.storage"), Symbol.intern("torvania.lifecycle"), Symbol.intern("torvania.indexer"),
                Symbol.intern("torvania.reconnector2"));
    }
}
