package torvania;

import clojure.lang.*;
import java.util.Comparator;
import torvania.index.*;

/** aevt-cmpi: datoms in aevt order (components 1,0,2,3 of [e a v tx added]); a shorter key sorts first. */
public final class index$reify__3478 implements Comparator<Object>, IndexedComparator, IBinarySearch, IObj {
    private static final int[] ORDER = {1,0,2,3};
    final IPersistentMap __meta;

    public index$reify__3478(IPersistentMap meta) {
        this.__meta = meta;
    }

    public IPersistentMap meta() {
        return __meta;
    }

    public IObj withMeta(IPersistentMap meta) {
        return new index$reify__3478(meta);
    }

    public int compare(Object x, Object y) {
        return torvania.index.DatomOrder.compare(ORDER, x, y);
    }

    public int compare(Object k, TransposedData data, int i) {
        return torvania.index.DatomOrder.compare(ORDER, k, data, i);
    }

    public long search(Object coll, Object k) {
        return torvania.index.DatomOrder.search(ORDER, coll, k);
    }
}
