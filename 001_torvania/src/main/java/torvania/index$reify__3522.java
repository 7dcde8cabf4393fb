package torvania;

import clojure.lang.*;
import java.io.IOException;
import java.util.Arrays;
import org.fressian.Writer;
import org.fressian.handlers.WriteHandler;
import torvania.index.RootNode;

/** Writes a RootNode under the tag "index-root-node": keydata, dirids. */
public final class index$reify__3522 implements WriteHandler, IObj {
    final IPersistentMap __meta;

    public index$reify__3522(IPersistentMap meta) {
        this.__meta = meta;
    }

    public IPersistentMap meta() {
        return __meta;
    }

    public IObj withMeta(IPersistentMap meta) {
        return new index$reify__3522(meta);
    }

    public void write(Writer w, Object o) throws IOException {
        RootNode n = (RootNode) o;
        w.writeTag("index-root-node", 2);
        w.writeObject(n.keydata);
        w.writeList(Arrays.asList(n.dirids));
    }
}
