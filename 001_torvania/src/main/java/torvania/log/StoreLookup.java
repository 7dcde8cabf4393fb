package torvania.log;

import clojure.lang.*;
import java.util.*;
import torvania.index.Fress;
import torvania.storage.IStore;

/** (olookup id): the index object under id in the store, fressian-decoded with index-read-handlers; the last
 *  1000 kept (ids are never rewritten). Throws for a missing id. */
public final class StoreLookup extends AFunction {
    static final Var HANDLERS = RT.var("torvania.index", "index-read-handlers");
    final IStore store;
    final Map<Object, Object> cache = new LinkedHashMap<Object, Object>(64, 0.75f, true) {
        protected boolean removeEldestEntry(Map.Entry<Object, Object> e) {
            return size() > 1000;
        }
    };

    public StoreLookup(IStore store) {
        this.store = store;
    }

    public Object invoke(Object id) {
        synchronized (cache) {
            Object o = cache.get(id);
            if (o != null) return o;
        }
        byte[] b = store.get((String) id);
        if (b == null) throw new IllegalStateException("Missing index object: " + id);
        Object o = Fress.read(b, HANDLERS.deref());
        synchronized (cache) {
            cache.put(id, o);
        }
        return o;
    }
}
