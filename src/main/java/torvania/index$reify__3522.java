/*
 * Fressian write handler for RootNode: it emits "index-root-node" with the key data followed by
 * the directory ids, and Fress.tag writes that Object[] of ids as a list.
 */
package torvania;

import clojure.lang.IPersistentMap;
import java.io.IOException;
import org.fressian.Writer;
import org.fressian.handlers.WriteHandler;
import torvania.index.*;

/** Writes a RootNode as "index-root-node". */
public final class index$reify__3522 extends Reified implements WriteHandler {
    public index$reify__3522(IPersistentMap meta) {
        super(meta);
    }

    public void write(Writer w, Object o) throws IOException {
        RootNode n = (RootNode) o;
        Fress.tag(w, "index-root-node", n.keydata(), n.dirids());
    }
}
