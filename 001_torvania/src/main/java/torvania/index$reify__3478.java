package torvania;

import clojure.lang.*;
import torvania.index.DatomOrder;

/** aevt-cmpi: datoms in aevt order. */
public final class index$reify__3478 extends DatomOrder {
    public index$reify__3478(IPersistentMap meta) {
        super(new int[]{1, 0, 2, 3}, meta);
    }

    public IObj withMeta(IPersistentMap meta) {
        return new index$reify__3478(meta);
    }
}
