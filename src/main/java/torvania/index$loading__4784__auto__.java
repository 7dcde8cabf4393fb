/*
 * Refers clojure.core into the current namespace, then requires the fressian and EDN namespaces
 * that the index code calls through vars.
 */
package torvania;

import clojure.lang.*;

/** (ns torvania.index (:require torvania.fressian clojure.edn)) */
public final class index$loading__4784__auto__ extends AFunction {
    static final Var REFER = RT.var("clojure.core", "refer"), REQUIRE = RT.var("clojure.core", "require");

    public Object invoke() {
        REFER.invoke(Symbol.intern("clojure.core"));
        return REQUIRE.invoke(Symbol.intern("torvania.fressian"), Symbol.intern("clojure.edn"));
    }
}
