package torvania;

import torvania.index.IBinarySearch;

/** (ibtree-search coll k cmp): the child of keydata coll that may hold k. */
public final class index$ibtree_search extends clojure.lang.AFunction implements clojure.lang.IFn.OOOL {
    public long invokePrim(Object coll, Object k, Object cmp) {
        return Math.max(0L, ((IBinarySearch) cmp).search(coll, k) - 1);
    }

    public Object invoke(Object coll, Object k, Object cmp) {
        return invokePrim(coll, k, cmp);
    }
}
