/*
 * Loads the torvania.storage namespace when the class initializes. __init0 first looks up the
 * vars; load then switches into the namespace, refers clojure.core and binds dir-store, prefixed
 * and open-store to their function objects. The static block pushes namespace and loader bindings
 * around load and pops them in finally.
 */
package torvania;

import clojure.lang.*;

/** Loads torvania.storage. */
public class storage__init {
    public static Var const__0, const__2, const__3, const__4;
    public static AFn const__1;

    static {
        try {
            __init0();
            // pushNSandLoader binds the current namespace and class loader for this thread; the
            // popThreadBindings in finally restores them even if load throws.
            clojure.lang.Compiler.pushNSandLoader(Class.forName("torvania.storage__init").getClassLoader());
            try {
                load();
            } finally {
                Var.popThreadBindings();
            }
        } catch (Throwable t) {
            // Rethrows any failure without declaring it.
            throw Util.sneakyThrow(t);
        }
    }

    /**
     * in-ns runs first so that the refer inside the loading function lands in torvania.storage.
     */
    public static void load() {
        ((IFn) const__0.getRawRoot()).invoke(const__1);
        (new storage$loading__4784__auto__()).invoke();
        const__2.bindRoot(new storage$dir_store());
        const__3.bindRoot(new storage$prefixed());
        const__4.bindRoot(new storage$open_store());
    }

    public static void __init0() {
        const__0 = RT.var("clojure.core", "in-ns");
        const__1 = Symbol.intern(null, "torvania.storage");
        const__2 = RT.var("torvania.storage", "dir-store");
        const__3 = RT.var("torvania.storage", "prefixed");
        const__4 = RT.var("torvania.storage", "open-store");
    }
}
