/*
 * Read handler for "index-dir-node": it reads the key data, then the segment id list as an
 * Object[], then the offsets and counts as long arrays, matching the order of the write handler.
 */
package torvania;

import clojure.lang.IPersistentMap;
import java.io.IOException;
import java.util.List;
import org.fressian.Reader;
import org.fressian.handlers.ReadHandler;
import torvania.index.*;

/** Reads "index-dir-node". */
public final class index$reify__3530 extends Reified implements ReadHandler {
    public index$reify__3530(IPersistentMap meta) {
        super(meta);
    }

    public Object read(Reader r, Object tag, int n) throws IOException {
        return new DirNode((TransposedData) r.readObject(), ((List<?>) r.readObject()).toArray(), (long[]) r.readObject(),
            (long[]) r.readObject());
    }
}
