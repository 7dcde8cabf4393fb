/*
 * Loads the torvania.indexer namespace when this class initializes: it switches to the namespace,
 * runs its ns form's loading function, then binds the indexer Var's root to a new MemoryIndexer.
 * The static block first resolves the Vars and pushes namespace and loader bindings, which it pops
 * even if loading fails.
 */
package torvania;

import clojure.lang.*;

public class indexer__init {
    public static Var inNsVar, indexerVar;
    public static AFn indexerNs;

    public static void load() {
        ((IFn) inNsVar.getRawRoot()).invoke(indexerNs);
        new indexer$loading__4784__auto__().invoke();
        indexerVar.bindRoot(new torvania.indexer.MemoryIndexer());
    }

    public static void __init0() {
        inNsVar = RT.var("clojure.core", "in-ns");
        indexerNs = Symbol.intern(null, "torvania.indexer");
        indexerVar = RT.var("torvania.indexer", "indexer");
    }

    static {
        try {
            __init0();
            clojure.lang.Compiler.pushNSandLoader(Class.forName("torvania.indexer__init").getClassLoader());
            try {
                load();
            } finally {
                Var.popThreadBindings();
            }
        } catch (Throwable t) {
            throw Util.sneakyThrow(t);
        }
    }
}
