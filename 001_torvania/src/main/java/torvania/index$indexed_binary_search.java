package torvania;

import clojure.lang.AFunction;
import torvania.index.*;

/** (indexed-binary-search tdata k cmpi): the first row of tdata not below k. */
public final class index$indexed_binary_search extends AFunction {
    public Object invoke(Object tdata, Object k, Object cmpi) {
        TransposedData t = (TransposedData) tdata;
        int lo = 0, hi = t.count();
        while (lo < hi) {
            int mid = (lo + hi) >>> 1;
            if (((IndexedComparator) cmpi).compare(k, t, mid) > 0) lo = mid + 1; else hi = mid;
        }
        return (long) lo;
    }
}
