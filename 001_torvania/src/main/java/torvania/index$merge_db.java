package torvania;

import clojure.lang.*;
import java.nio.charset.StandardCharsets;
import torvania.storage.IStore;
import java.util.*;

/** (merge-db cstore olookup db as-of-t): the db's memory datoms up to as-of-t merged into the four trees of the index
 *  under index-root (an empty one made first if none); the new index root (t as-of-t) written and stored under
 *  index-root. Returns [new-root-id garbage-ids]. */
public final class index$merge_db extends AFunction {
    static final Var FIND = RT.var("torvania.index", "find-index-root-id"), INIT = RT.var("torvania.index", "init-index"),
        MERGE_ONE = RT.var("torvania.index", "merge-one-index"), HANDLERS = RT.var("torvania.index", "common-write-handlers"),
        WRITE_VALS = RT.var("torvania.index", "write-vals"), KEY_NAME = RT.var("torvania.index", "index-ref-key-name"),
        MEM_DATOMS = RT.var("torvania.db", "mem-datoms"), PR_STR = RT.var("clojure.core", "pr-str");
    static final Keyword T = Keyword.intern("t");
    static final Keyword[] ORDERS = {Keyword.intern("eavt"), Keyword.intern("aevt"), Keyword.intern("avet"), Keyword.intern("raet")};
    static final Var[] CMPS = {RT.var("torvania.index", "eavt-cmpi"), RT.var("torvania.index", "aevt-cmpi"),
        RT.var("torvania.index", "avet-cmpi"), RT.var("torvania.index", "raet-cmpi")};
    static final IFn PARTFN = new AFunction() {
        public Object invoke(Object part) {
            return ((Number) part).longValue() << 42;
        }
    };

    public Object invoke(Object cstore, Object olookup, Object db, Object asOfT) {
        Object rootId = FIND.invoke(cstore);
        if (rootId == null) rootId = INIT.invoke(cstore);
        Object root = ((IFn) olookup).invoke(rootId);
        long t = ((Number) asOfT).longValue() & ((1L << 42) - 1);
        List<Object> garbage = new ArrayList<>();
        Object[] kvs = {T, t, null, null, null, null, null, null, null, null};
        for (int i = 0; i < 4; i++) {
            kvs[2 + 2 * i] = ORDERS[i];
            kvs[3 + 2 * i] = MERGE_ONE.invoke(cstore, olookup, RT.get(root, ORDERS[i]), MEM_DATOMS.invoke(db, ORDERS[i], t), garbage,
                i == 0 ? PARTFN : null, CMPS[i].deref(), HANDLERS.deref(), true, t, ORDERS[i]);
        }
        String id = UUID.randomUUID().toString();
        WRITE_VALS.invoke(cstore, RT.map(id, RT.map(kvs)));
        ((IStore) cstore).put((String) KEY_NAME.invoke(cstore), ((String) PR_STR.invoke(id)).getBytes(StandardCharsets.UTF_8));
        garbage.add(rootId);
        return PersistentVector.create(id, PersistentVector.create(garbage));
    }
}
