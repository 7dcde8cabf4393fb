package torvania;

import clojure.lang.*;
import java.io.IOException;
import java.util.List;
import org.fressian.Reader;
import org.fressian.handlers.ReadHandler;
import torvania.index.*;

/** Reads "index-dir-node" back into a DirNode. */
public final class index$reify__3530 implements ReadHandler, IObj {
    final IPersistentMap __meta;

    public index$reify__3530(IPersistentMap meta) {
        this.__meta = meta;
    }

    public IPersistentMap meta() {
        return __meta;
    }

    public IObj withMeta(IPersistentMap meta) {
        return new index$reify__3530(meta);
    }

    public Object read(Reader r, Object tag, int n) throws IOException {
        return new DirNode((TransposedData) r.readObject(), ((List<?>) r.readObject()).toArray(), (long[]) r.readObject(),
            (long[]) r.readObject());
    }
}
