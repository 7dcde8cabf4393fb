/*
 * Folds the db's in-memory datoms, up to as-of-t, into the stored index and publishes the result
 * as a new root. It loads the current root, creating one first if none exists, and merges each of
 * the four orders with merge-one-index. It then writes a root map with the masked t and returns
 * the new root id plus every replaced id collected along the way.
 */
package torvania;

import clojure.lang.*;
import java.util.*;
import torvania.db.Db;

/** (merge-db cstore olookup db as-of-t): memory datoms merged into the stored index; [new-root-id garbage-ids]. */
public final class index$merge_db extends AFunction {
    static final Var FIND = RT.var("torvania.index", "find-index-root-id"), INIT = RT.var("torvania.index", "init-index"),
        MERGE_ONE = RT.var("torvania.index", "merge-one-index"), HANDLERS = RT.var("torvania.index", "common-write-handlers"),
        MEM_DATOMS = RT.var("torvania.db", "mem-datoms");
    /**
     * Turns the partition number that build-segs derives (e >>> 42) back into that partition's
     * lowest entity id; e.g. 3 maps to 3 << 42.
     */
    static final IFn PARTFN = new AFunction() {
        public Object invoke(Object part) {
            return ((Number) part).longValue() << 42;
        }
    };

    public Object invoke(Object cstore, Object olookup, Object db, Object asOfT) {
        Object rootId = FIND.invoke(cstore);
        if (rootId == null) rootId = INIT.invoke(cstore);
        Object root = ((IFn) olookup).invoke(rootId);
        // The masked t both selects which memory datoms are merged and becomes the new index t.
        long t = ((Number) asOfT).longValue() & Db.MASK;
        List<Object> garbage = new ArrayList<>();
        Object[] roots = new Object[4];
        for (int i = 0; i < 4; i++) {
            Keyword o = index$load_index.ORDERS[i];
            // The filter flag is false, so retractions stay in all four orders, and only eavt is
            // cut at partition boundaries.
            roots[i] = MERGE_ONE.invoke(cstore, olookup, RT.get(root, o), MEM_DATOMS.invoke(db, o, t), garbage, i == 0 ? PARTFN : null,
                index$load_index.CMPIS[i].deref(), HANDLERS.deref(), false, t, o);
        }
        String id = index$init_index.writeRoot(cstore, t, roots);
        // The id of the old root map is added last, after the garbage from each order.
        garbage.add(rootId);
        return PersistentVector.create(id, PersistentVector.create(garbage));
    }
}
