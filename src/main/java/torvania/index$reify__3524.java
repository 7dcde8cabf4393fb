/*
 * Fressian write handler for DirNode: it emits "index-dir-node" with the key data, the segment ids
 * as a list, the offsets and the counts, in the order the dir-node read handler reads them.
 */
package torvania;

import clojure.lang.IPersistentMap;
import java.io.IOException;
import org.fressian.Writer;
import org.fressian.handlers.WriteHandler;
import torvania.index.*;

/** Writes a DirNode as "index-dir-node". */
public final class index$reify__3524 extends Reified implements WriteHandler {
    public index$reify__3524(IPersistentMap meta) {
        super(meta);
    }

    public void write(Writer w, Object o) throws IOException {
        DirNode n = (DirNode) o;
        Fress.tag(w, "index-dir-node", n.keydata(), n.segids(), n.offsets(), n.counts());
    }
}
