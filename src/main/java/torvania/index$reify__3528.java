/*
 * Read handler for "index-root-node": it reads the key data, a nested "index-tdata", then the list
 * of directory ids, which it turns back into an Object[].
 */
package torvania;

import clojure.lang.IPersistentMap;
import java.io.IOException;
import java.util.List;
import org.fressian.Reader;
import org.fressian.handlers.ReadHandler;
import torvania.index.*;

/** Reads "index-root-node". */
public final class index$reify__3528 extends Reified implements ReadHandler {
    public index$reify__3528(IPersistentMap meta) {
        super(meta);
    }

    public Object read(Reader r, Object tag, int n) throws IOException {
        return new RootNode((TransposedData) r.readObject(), ((List<?>) r.readObject()).toArray());
    }
}
