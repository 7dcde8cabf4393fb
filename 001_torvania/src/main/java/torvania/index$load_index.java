package torvania;

import clojure.lang.*;

/** (load-index olookup index-root-id): {:t index-t, :eavt tree, :aevt tree, :avet tree, :raet tree}. */
public final class index$load_index extends AFunction {
    static final Keyword T = Keyword.intern("t");
    static final Keyword[] ORDERS = {Keyword.intern("eavt"), Keyword.intern("aevt"), Keyword.intern("avet"), Keyword.intern("raet")};
    static final Var[] CMPIS = {RT.var("torvania.index", "eavt-cmpi"), RT.var("torvania.index", "aevt-cmpi"),
        RT.var("torvania.index", "avet-cmpi"), RT.var("torvania.index", "raet-cmpi")};
    static final Var LOOKUP_INDEX = RT.var("torvania.index", "lookup-index");

    public Object invoke(Object olookup, Object indexRootId) {
        Object root = ((IFn) olookup).invoke(indexRootId);
        Object[] kvs = new Object[10];
        kvs[0] = T;
        kvs[1] = RT.get(root, T);
        for (int i = 0; i < 4; i++) {
            kvs[2 + 2 * i] = ORDERS[i];
            kvs[3 + 2 * i] = LOOKUP_INDEX.invoke(olookup, CMPIS[i].deref(), RT.get(root, ORDERS[i]));
        }
        return RT.map(kvs);
    }
}
