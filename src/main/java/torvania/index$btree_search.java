package torvania;

import clojure.lang.*;
import java.util.Comparator;

/** (btree-search coll k cmp): the last child whose first key (in coll) is not above k. */
public final class index$btree_search extends AFunction {
    static final Var BINARY_SEARCH = RT.var("torvania.index", "binary-search");

    public Object invoke(Object coll, Object k, Object cmp) {
        int p = ((Number) BINARY_SEARCH.invoke(coll, k, cmp)).intValue();
        return (long) (p < RT.count(coll) && ((Comparator) cmp).compare(k, RT.nth(coll, p)) == 0 ? p : Math.max(0, p - 1));
    }
}
