/*
 * Writes four empty RootNodes, one per index order, then writes a root map with t -1 that points
 * at them. It records that map's id under the index ref key and returns the id. writeRoot is also
 * how merge-db publishes each new root.
 */
package torvania;

import clojure.lang.*;
import java.nio.charset.StandardCharsets;
import torvania.index.*;
import torvania.storage.IStore;

/** (init-index cstore): an empty index (t -1) written; its root id stored and returned. */
public final class index$init_index extends AFunction {
    static final Var KEY_NAME = RT.var("torvania.index", "index-ref-key-name");

    public Object invoke(Object cstore) {
        Object[] roots = new Object[4];
        for (int i = 0; i < 4; i++)
            roots[i] = index$write_vals.writeNew(cstore, new RootNode(new TransposedData(new long[0], new int[0], new Object[0],
                new long[0], new boolean[0]), new Object[0]));
        return writeRoot(cstore, -1L, roots);
    }

    /**
     * Stores the id in printed form, a quoted string, which find-index-root-id parses back as EDN.
     */
    static String writeRoot(Object cstore, Object t, Object[] roots) {
        String id = index$write_vals.writeNew(cstore, index$load_index.rootMap(t, roots));
        ((IStore) cstore).put((String) KEY_NAME.invoke(cstore), RT.printString(id).getBytes(StandardCharsets.UTF_8));
        return id;
    }
}
