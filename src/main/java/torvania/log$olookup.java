/*
 * Builds, per store, a lookup fn that reads an index object by key from the store, decodes it with
 * the index read handlers, and keeps recent results in a cache private to that fn.
 */
package torvania;

import clojure.lang.*;
import java.util.*;
import torvania.index.Fress;
import torvania.storage.IStore;

/** (olookup store): a fn from an index id to its object decoded from store; the last 1000 cached. */
public final class log$olookup extends AFunction {
    static final Var HANDLERS = RT.var("torvania.index", "index-read-handlers");

    public Object invoke(Object store) {
        // Access order plus the size check evicts the least recently used entry once more than
        // 1000 are held.
        Map<Object, Object> cache = Collections.synchronizedMap(new LinkedHashMap<>(64, 0.75f, true) {
            protected boolean removeEldestEntry(Map.Entry<Object, Object> e) {
                return size() > 1000;
            }
        });
        return new AFunction() {
            public Object invoke(Object id) {
                Object o = cache.get(id);
                if (o == null) {
                    byte[] b = ((IStore) store).get((String) id);
                    if (b == null) throw new IllegalStateException("Missing index object: " + id);
                    cache.put(id, o = Fress.read(b, HANDLERS.deref()));
                }
                return o;
            }
        };
    }
}
