package torvania;

import clojure.lang.IPersistentMap;

/** raet-cmpi: datoms in raet order. */
public final class index$reify__3480 extends torvania.index.DatomOrder {
    public index$reify__3480(IPersistentMap meta) {
        super(new int[]{2, 1, 0, 3}, meta);
    }
}
