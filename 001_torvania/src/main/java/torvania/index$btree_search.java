package torvania;

import clojure.lang.*;
import java.util.Comparator;

/** (btree-search coll k cmp): coll the sorted first keys of a node's children; the last child whose key is not above k (0 if none). */
public final class index$btree_search extends AFunction {
    static final Var BINARY_SEARCH = RT.var("torvania.index", "binary-search");

    @SuppressWarnings("unchecked")
    public Object invoke(Object coll, Object k, Object cmp) {
        int p = ((Number) BINARY_SEARCH.invoke(coll, k, cmp)).intValue();
        if (p < RT.count(coll) && ((Comparator<Object>) cmp).compare(k, RT.nth(coll, p)) == 0) return (long) p;
        return (long) Math.max(0, p - 1);
    }
}
