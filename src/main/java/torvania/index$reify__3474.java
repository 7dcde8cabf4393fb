package torvania;

import clojure.lang.IPersistentMap;

/** eavt-cmpi: datoms in eavt order. */
public final class index$reify__3474 extends torvania.index.DatomOrder {
    public index$reify__3474(IPersistentMap meta) {
        super(new int[]{0, 1, 2, 3}, meta);
    }
}
