/*
 * For each store in the indexer's garbage map, takes its id set out of the map and adds the ids
 * already saved under the store's "garbage" key. The union is written back as a vector under the
 * same key.
 */
package torvania;

import clojure.lang.*;
import java.util.*;
import torvania.indexer.*;

/** (write-all-garbage []): adds the replaced segment ids to each database's `garbage` key. */
public final class transactor$write_all_garbage extends AFunction {
    static final Var INDEXER = RT.var("torvania.indexer", "indexer");

    public Object invoke() {
        Map<Object, Set<Object>> garbage = ((MemoryIndexer) INDEXER.deref()).garbage;
        for (Object store : garbage.keySet()) {
            Set<Object> ids = garbage.remove(store);
            Object old = Databases.get(store, "garbage");
            // The removed set itself receives the old ids, so earlier garbage is kept along with
            // the new.
            if (old != null) ids.addAll((Collection<?>) old);
            Databases.put(store, "garbage", LazilyPersistentVector.create(ids));
        }
        return null;
    }
}
