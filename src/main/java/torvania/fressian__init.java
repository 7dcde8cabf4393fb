/*
 * Initializing the class creates the namespace torvania.fressian and binds its user-read-handlers
 * and user-write-handlers vars to empty maps.
 */
package torvania;

import clojure.lang.*;

/** Loads torvania.fressian. */
public class fressian__init {
    public static Var const__0, const__2, const__3;
    public static AFn const__1;

    static {
        try {
            // __init0 must run first, because load reads the const fields it fills.
            __init0();
            clojure.lang.Compiler.pushNSandLoader(Class.forName("torvania.fressian__init").getClassLoader());
            try {
                load();
            } finally {
                Var.popThreadBindings();
            }
        } catch (Throwable t) {
            // Any failure, checked or not, propagates from the static initializer through
            // sneakyThrow without being wrapped.
            throw Util.sneakyThrow(t);
        }
    }

    public static void load() {
        ((IFn) const__0.getRawRoot()).invoke(const__1);
        (new fressian$loading__4784__auto__()).invoke();
        const__2.bindRoot(PersistentArrayMap.EMPTY);
        const__3.bindRoot(PersistentArrayMap.EMPTY);
    }

    public static void __init0() {
        const__0 = RT.var("clojure.core", "in-ns");
        const__1 = Symbol.intern(null, "torvania.fressian");
        const__2 = RT.var("torvania.fressian", "user-read-handlers");
        const__3 = RT.var("torvania.fressian", "user-write-handlers");
    }
}
