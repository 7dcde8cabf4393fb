package torvania;

import clojure.lang.*;
import java.io.IOException;
import java.util.Arrays;
import org.fressian.Writer;
import org.fressian.handlers.WriteHandler;
import torvania.index.DirNode;

/** Writes a DirNode under the tag "index-dir-node": keydata, segids, offsets, counts. */
public final class index$reify__3524 implements WriteHandler, IObj {
    final IPersistentMap __meta;

    public index$reify__3524(IPersistentMap meta) {
        this.__meta = meta;
    }

    public IPersistentMap meta() {
        return __meta;
    }

    public IObj withMeta(IPersistentMap meta) {
        return new index$reify__3524(meta);
    }

    public void write(Writer w, Object o) throws IOException {
        DirNode n = (DirNode) o;
        w.writeTag("index-dir-node", 4);
        w.writeObject(n.keydata);
        w.writeList(Arrays.asList(n.segids));
        w.writeObject(n.offsets);
        w.writeObject(n.counts);
    }
}
