/*
 * Reads the bytes stored under the key that index-ref-key-name returns and returns nil when
 * nothing is stored there.
 */
package torvania;

import clojure.lang.*;
import java.nio.charset.StandardCharsets;
import torvania.storage.IStore;

/** (find-index-root-id cstore): the stored index root id, or nil. */
public final class index$find_index_root_id extends AFunction {
    static final Var KEY_NAME = RT.var("torvania.index", "index-ref-key-name"), READ = RT.var("clojure.edn", "read-string");

    public Object invoke(Object cstore) {
        byte[] b = ((IStore) cstore).get((String) KEY_NAME.invoke(cstore));
        // The id is stored in printed form by init-index's writeRoot, so reading it as EDN gives
        // back the id string.
        return b == null ? null : READ.invoke(new String(b, StandardCharsets.UTF_8));
    }
}
