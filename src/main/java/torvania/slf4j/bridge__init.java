/*
 * Loads a Clojure namespace: the static block resolves vars and constants, then runs load inside
 * namespace and class-loader bindings that are popped afterward. load switches into the namespace,
 * binds a lazily computed bridge value, then defines install with arglists metadata.
 */
package torvania.slf4j;

import clojure.lang.AFn;
import clojure.lang.Delay;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

import java.util.Arrays;

public class bridge__init {
    public static Var const__0;
    public static AFn const__1;
    public static Var const__2;
    public static Var const__3;
    public static Keyword const__4;
    public static Object const__5;
    public static AFn const__6;

    static {
        try {
            __init0();
            // These pushed bindings must be popped by the finally below, even when load throws.
            clojure.lang.Compiler.pushNSandLoader(Class.forName("torvania.slf4j.bridge__init").getClassLoader());
            try {
                bridge__init.load();
            } finally {
                Var.popThreadBindings();
            }
        }
        catch (Throwable throwable) {
            throw bridge__init.rethrow(throwable);
        }
    }

    public static void load() {
        ((IFn)const__0.getRawRoot()).invoke(const__1);
        new bridge$loading__4784__auto__().invoke();
        // The Delay runs its function on first deref rather than at load time.
        const__2.bindRoot(new Delay(new bridge$fn__6307()));
        // Metadata is attached before the root binding and records install as taking no arguments.
        const__3.setMeta((IPersistentMap)const__6);
        const__3.bindRoot(new bridge$install());
    }

    public static void __init0() {
        const__0 = RT.var("clojure.core", "in-ns");
        const__1 = Symbol.intern(null, "torvania.slf4j.bridge");
        const__2 = RT.var("torvania.slf4j.bridge", "bridge");
        const__3 = RT.var("torvania.slf4j.bridge", "install");
        const__4 = RT.keyword(null, "arglists");
        const__5 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[0])}));
        const__6 = (AFn)RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[0])}))});
    }

    /**
     * Casting to the inferred type parameter lets checked throwables escape unwrapped; the return
     * type only lets callers write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
