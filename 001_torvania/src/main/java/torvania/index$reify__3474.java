package torvania;

import clojure.lang.*;
import torvania.index.DatomOrder;

/** eavt-cmpi: datoms in eavt order. */
public final class index$reify__3474 extends DatomOrder {
    public index$reify__3474(IPersistentMap meta) {
        super(new int[]{0, 1, 2, 3}, meta);
    }

    public IObj withMeta(IPersistentMap meta) {
        return new index$reify__3474(meta);
    }
}
