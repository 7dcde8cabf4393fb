/*
 * Runs the torvania.log ns form at load time, referring clojure.core and requiring torvania.index
 * and torvania.db, whose Vars the log functions resolve.
 */
package torvania;

import clojure.lang.*;

/** (ns torvania.log (:require torvania.index torvania.db)) */
public final class log$loading__4784__auto__ extends AFunction {
    static final Var REFER = RT.var("clojure.core", "refer"), REQUIRE = RT.var("clojure.core", "require");

    public Object invoke() {
        REFER.invoke(Symbol.intern("clojure.core"));
        return REQUIRE.invoke(Symbol.intern("torvania.index"), Symbol.intern("torvania.db"));
    }
}
