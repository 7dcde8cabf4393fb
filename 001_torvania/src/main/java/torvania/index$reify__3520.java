package torvania;

import clojure.lang.*;
import java.io.IOException;
import java.util.Arrays;
import org.fressian.Writer;
import org.fressian.handlers.WriteHandler;
import torvania.index.TransposedData;

/** Writes a TransposedData under the tag "index-tdata": its five columns. */
public final class index$reify__3520 implements WriteHandler, IObj {
    final IPersistentMap __meta;

    public index$reify__3520(IPersistentMap meta) {
        this.__meta = meta;
    }

    public IPersistentMap meta() {
        return __meta;
    }

    public IObj withMeta(IPersistentMap meta) {
        return new index$reify__3520(meta);
    }

    public void write(Writer w, Object o) throws IOException {
        TransposedData t = (TransposedData) o;
        w.writeTag("index-tdata", 5);
        w.writeObject(t.es);
        w.writeObject(t.as);
        w.writeList(Arrays.asList(t.vs));
        w.writeObject(t.ts);
        w.writeObject(t.ops);
    }
}
