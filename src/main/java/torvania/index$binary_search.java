package torvania;

import clojure.lang.*;
import java.util.Comparator;

/** (binary-search coll k cmp): the first index of sorted coll not below k. */
public final class index$binary_search extends AFunction {
    public Object invoke(Object coll, Object k, Object cmp) {
        int lo = 0, hi = RT.count(coll);
        while (lo < hi) {
            int mid = (lo + hi) >>> 1;
            if (((Comparator) cmp).compare(k, RT.nth(coll, mid)) > 0) lo = mid + 1; else hi = mid;
        }
        return (long) lo;
    }
}
