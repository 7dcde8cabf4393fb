package torvania;

import clojure.lang.AFunction;
import torvania.index.IBinarySearch;

/** (ibtree-search coll k cmp): coll a node's keydata; the child that may hold the first datom not below k. */
public final class index$ibtree_search extends AFunction {
    public Object invoke(Object coll, Object k, Object cmp) {
        return Math.max(0L, ((IBinarySearch) cmp).search(coll, k) - 1);
    }
}
