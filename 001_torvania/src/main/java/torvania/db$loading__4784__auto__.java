package torvania;

import clojure.lang.*;
import clojure.lang.Compiler;

/** The (ns torvania.db) form: refers clojure.core. */
public final class db$loading__4784__auto__ extends AFunction {
    static final Var refer = RT.var("clojure.core", "refer");

    public Object invoke() {
        Var.pushThreadBindings(RT.mapUniqueKeys(Compiler.LOADER, getClass().getClassLoader()));
        try {
            ((IFn) refer.getRawRoot()).invoke(Symbol.intern("clojure.core"));
        } finally {
            Var.popThreadBindings();
        }
        return null;
    }
}
