/*
 * Fetches the root map by its id and builds one IndexTree per order from that order's root id and
 * the matching comparator. The trees are returned together with the root's t. rootMap is also used
 * by init-index and merge-db to build root maps.
 */
package torvania;

import clojure.lang.*;

/** (load-index olookup index-root-id): {:t index-t, :eavt tree, :aevt tree, :avet tree, :raet tree}. */
public final class index$load_index extends AFunction {
    static final Keyword T = Keyword.intern("t");
    /**
     * ORDERS and CMPIS are parallel: position i of one pairs with position i of the other.
     * merge-db gives its partition function only to position 0, eavt.
     */
    static final Keyword[] ORDERS = {Keyword.intern("eavt"), Keyword.intern("aevt"), Keyword.intern("avet"), Keyword.intern("raet")};
    static final Var[] CMPIS = {RT.var("torvania.index", "eavt-cmpi"), RT.var("torvania.index", "aevt-cmpi"),
        RT.var("torvania.index", "avet-cmpi"), RT.var("torvania.index", "raet-cmpi")};
    static final Var LOOKUP_INDEX = RT.var("torvania.index", "lookup-index");

    public Object invoke(Object olookup, Object indexRootId) {
        Object root = ((IFn) olookup).invoke(indexRootId);
        Object[] trees = new Object[4];
        // Each order's comparator is read from its var at call time, not captured once.
        for (int i = 0; i < 4; i++) trees[i] = LOOKUP_INDEX.invoke(olookup, CMPIS[i].deref(), RT.get(root, ORDERS[i]));
        return rootMap(RT.get(root, T), trees);
    }

    static IPersistentMap rootMap(Object t, Object[] vals) {
        return RT.map(T, t, ORDERS[0], vals[0], ORDERS[1], vals[1], ORDERS[2], vals[2], ORDERS[3], vals[3]);
    }
}
