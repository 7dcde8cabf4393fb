package torvania;

import clojure.lang.*;
import torvania.index.DatomOrder;

/** avet-cmpi: datoms in avet order. */
public final class index$reify__3476 extends DatomOrder {
    public index$reify__3476(IPersistentMap meta) {
        super(new int[]{1, 2, 0, 3}, meta);
    }

    public IObj withMeta(IPersistentMap meta) {
        return new index$reify__3476(meta);
    }
}
