package torvania;

import clojure.lang.*;
import torvania.index.DatomOrder;

/** raet-cmpi: datoms in raet order. */
public final class index$reify__3480 extends DatomOrder {
    public index$reify__3480(IPersistentMap meta) {
        super(new int[]{2, 1, 0, 3}, meta);
    }

    public IObj withMeta(IPersistentMap meta) {
        return new index$reify__3480(meta);
    }
}
