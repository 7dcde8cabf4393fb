package torvania;

import clojure.lang.AFunction;
import java.util.List;
import torvania.index.IBinarySearch;

/** (ibinary-search coll k cmp): the first position in the sorted List coll not below k. */
public final class index$ibinary_search extends AFunction {
    public Object invoke(Object coll, Object k, Object cmp) {
        return ((IBinarySearch) cmp).search((List<?>) coll, k);
    }
}
