package torvania;

import clojure.lang.*;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import torvania.storage.IStore;
import torvania.index.*;

/** (init-index cstore): an empty index (t -1, an empty tree per order) written, its root id stored and returned. */
public final class index$init_index extends AFunction {
    static final Var WRITE_VALS = RT.var("torvania.index", "write-vals"), KEY_NAME = RT.var("torvania.index", "index-ref-key-name"),
        PR_STR = RT.var("clojure.core", "pr-str");

    public Object invoke(Object cstore) {
        Object[] kvs = {Keyword.intern("t"), -1L, Keyword.intern("eavt"), null, Keyword.intern("aevt"), null,
            Keyword.intern("avet"), null, Keyword.intern("raet"), null};
        for (int i = 3; i < kvs.length; i += 2) {
            kvs[i] = UUID.randomUUID().toString();
            RootNode empty = new RootNode(new TransposedData(new long[0], new int[0], new Object[0], new long[0], new boolean[0]), new Object[0]);
            WRITE_VALS.invoke(cstore, RT.map(kvs[i], empty));
        }
        String id = UUID.randomUUID().toString();
        WRITE_VALS.invoke(cstore, RT.map(id, RT.map(kvs)));
        ((IStore) cstore).put((String) KEY_NAME.invoke(cstore), ((String) PR_STR.invoke(id)).getBytes(StandardCharsets.UTF_8));
        return id;
    }
}
