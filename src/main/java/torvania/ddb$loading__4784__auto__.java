/*
 * Sets up the torvania.ddb namespace: refers clojure.core into it, then requires torvania.datafy,
 * whose BeanFn the ddb functions use.
 */
package torvania;

import clojure.lang.*;

/** (ns torvania.ddb (:require torvania.datafy)) */
public final class ddb$loading__4784__auto__ extends AFunction {
    static final Var REFER = RT.var("clojure.core", "refer");
    static final Var REQUIRE = RT.var("clojure.core", "require");

    public Object invoke() {
        REFER.invoke(Symbol.intern("clojure.core"));
        return REQUIRE.invoke(Symbol.intern("torvania.datafy"));
    }
}
