package torvania;

import clojure.lang.*;

/** The (ns torvania.db) form: refers clojure.core. */
public final class db$loading__4784__auto__ extends AFunction {
    static final Var refer = RT.var("clojure.core", "refer");

    public Object invoke() {
        return refer.invoke(Symbol.intern("clojure.core"));
    }
}
