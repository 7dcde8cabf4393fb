package torvania;

import clojure.lang.IPersistentMap;

/** aevt-cmpi: datoms in aevt order. */
public final class index$reify__3478 extends torvania.index.DatomOrder {
    public index$reify__3478(IPersistentMap meta) {
        super(new int[]{1, 0, 2, 3}, meta);
    }
}
