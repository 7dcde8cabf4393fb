/*
 * Fressian write handler for TransposedData: it emits tag "index-tdata" with the e, a, v, t and op
 * columns, in the order the matching read handler consumes them.
 */
package torvania;

import clojure.lang.IPersistentMap;
import java.io.IOException;
import org.fressian.Writer;
import org.fressian.handlers.WriteHandler;
import torvania.index.*;

/** Writes a TransposedData as "index-tdata". */
public final class index$reify__3520 extends Reified implements WriteHandler {
    public index$reify__3520(IPersistentMap meta) {
        super(meta);
    }

    public void write(Writer w, Object o) throws IOException {
        TransposedData t = (TransposedData) o;
        Fress.tag(w, "index-tdata", t.es(), t.as(), t.vs(), t.ts(), t.ops());
    }
}
