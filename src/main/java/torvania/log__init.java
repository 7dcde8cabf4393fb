/*
 * Loads the torvania.log namespace when this class is initialized: the Vars are looked up first,
 * then the namespace is entered and its five functions are bound as the root values of their Vars.
 */
package torvania;

import clojure.lang.*;

/** Loads torvania.log. */
public class log__init {
    public static Var const__0, const__2, const__3, const__4, const__5, const__6;
    public static AFn const__1;

    static {
        try {
            __init0();
            // The push binds the current namespace and loader for load; the finally pops them even
            // when loading throws.
            clojure.lang.Compiler.pushNSandLoader(Class.forName("torvania.log__init").getClassLoader());
            try {
                load();
            } finally {
                Var.popThreadBindings();
            }
        } catch (Throwable t) {
            // Any failure surfaces as an unchecked throw of the original exception.
            throw Util.sneakyThrow(t);
        }
    }

    public static void load() {
        ((IFn) const__0.getRawRoot()).invoke(const__1);
        (new log$loading__4784__auto__()).invoke();
        const__2.bindRoot(new log$append_tx());
        const__3.bindRoot(new log$log());
        const__4.bindRoot(new log$olookup());
        const__5.bindRoot(new log$attach_index());
        const__6.bindRoot(new log$load_db());
    }

    public static void __init0() {
        const__0 = RT.var("clojure.core", "in-ns");
        const__1 = Symbol.intern(null, "torvania.log");
        const__2 = RT.var("torvania.log", "append-tx");
        const__3 = RT.var("torvania.log", "log");
        const__4 = RT.var("torvania.log", "olookup");
        const__5 = RT.var("torvania.log", "attach-index");
        const__6 = RT.var("torvania.log", "load-db");
    }
}
