/*
 * Refers clojure.core and requires torvania.common, logrotate, indexer and aws-monitor, whose vars
 * start-logrotate, start-metrics and metric-reporter call.
 */
package torvania;

import clojure.lang.*;

/** (ns torvania.transactor-ext (:require ...)) */
public final class transactor_ext$loading__4784__auto__ extends AFunction {
    static final Var REFER = RT.var("clojure.core", "refer"), REQUIRE = RT.var("clojure.core", "require");

    public Object invoke() {
        REFER.invoke(Symbol.intern("clojure.core"));
        return REQUIRE.invoke(Symbol.intern("torvania.common"), Symbol.intern("torvania.logrotate"),
                Symbol.intern("torvania.indexer"), Symbol.intern("torvania.aws-monitor"));
    }
}
