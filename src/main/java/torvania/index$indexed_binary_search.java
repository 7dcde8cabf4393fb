package torvania;

import torvania.index.IBinarySearch;

/** (indexed-binary-search tdata k cmpi): the first row of tdata not below k. */
public class index$indexed_binary_search extends clojure.lang.AFunction implements clojure.lang.IFn.OOOL {
    public long invokePrim(Object tdata, Object k, Object cmpi) {
        return ((IBinarySearch) cmpi).search(tdata, k);
    }

    public Object invoke(Object tdata, Object k, Object cmpi) {
        return invokePrim(tdata, k, cmpi);
    }
}
