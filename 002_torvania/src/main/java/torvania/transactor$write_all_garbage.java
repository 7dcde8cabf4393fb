package torvania;

import clojure.lang.*;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import torvania.indexer.MemoryIndexer;
import torvania.storage.IStore;

/** (write-all-garbage []): adds the segment ids that index merges replaced to each database's `garbage` key. */
public final class transactor$write_all_garbage extends AFunction {
    static final Var INDEXER = RT.var("torvania.indexer", "indexer");
    static final Var READ_STRING = RT.var("clojure.edn", "read-string");

    public Object invoke() {
        MemoryIndexer ix = (MemoryIndexer) INDEXER.deref();
        for (Object store : ix.garbage.keySet()) {
            Set<Object> ids = ix.garbage.remove(store);
            IStore s = (IStore) store;
            byte[] old = s.get("garbage");
            if (old != null) ids.addAll((java.util.Collection<?>) READ_STRING.invoke(new String(old, StandardCharsets.UTF_8)));
            s.put("garbage", RT.printString(clojure.lang.LazilyPersistentVector.create(ids)).getBytes(StandardCharsets.UTF_8));
        }
        return null;
    }
}
