package torvania;

import clojure.lang.IPersistentMap;

/** avet-cmpi: datoms in avet order. */
public final class index$reify__3476 extends torvania.index.DatomOrder {
    public index$reify__3476(IPersistentMap meta) {
        super(new int[]{1, 2, 0, 3}, meta);
    }
}
