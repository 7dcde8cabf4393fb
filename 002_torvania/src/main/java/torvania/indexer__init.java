package torvania;

import clojure.lang.*;

public class indexer__init {
    public static Var inNsVar;

    public static AFn indexerNs;

    public static Var indexerVar;

    public static void load() {
        ((IFn) inNsVar.getRawRoot()).invoke(indexerNs);
        ((IFn) new torvania.indexer$loading__4784__auto__()).invoke();
        indexerVar.bindRoot(new torvania.indexer.MemoryIndexer());
    }

    public static void __init0() {
        inNsVar = (Var) RT.var("clojure.core", "in-ns");
        indexerNs = (AFn) (Object) Symbol.intern(null, "torvania.indexer");
        indexerVar = (Var) RT.var("torvania.indexer", "indexer");
    }

    static {
        try {
            __init0();
            clojure.lang.Compiler.pushNSandLoader((java.lang.Class.forName("torvania.indexer__init").getClassLoader()));
            try {
                load();
            } finally {
                Var.popThreadBindings();
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
