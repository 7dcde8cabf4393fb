package torvania;

import clojure.lang.*;
import java.util.*;
import torvania.index.*;

/** (merge-one-index cstore olookup root-id data garbage-ids partfn cmp write-handlers filter-retractions? as-of-t idx):
 *  the tree under root-id merged with the sorted datoms data: each segment that new datoms fall into is merged with
 *  them (merge-data) and rebuilt, the others are kept; directories and root written anew. Replaced ids go to
 *  garbage-ids (a Collection). Segments are written on Clojure's solo executor.
 *  Returns the new root id (root-id itself when data is empty). */
public final class index$merge_one_index extends AFunction {
    static final Var LOOKUP_INDEX = RT.var("torvania.index", "lookup-index"), DIR_SEQ = RT.var("torvania.index", "dir-seq"),
        BTREE_SEARCH = RT.var("torvania.index", "btree-search"), MERGE_DATA = RT.var("torvania.index", "merge-data"),
        BUILD_SEGS = RT.var("torvania.index", "build-segs"), TRANSPOSE = RT.var("torvania.index", "transpose"),
        WRITE_VALS = RT.var("torvania.index", "write-vals"), SEGS_PER_DIR = RT.var("torvania.index", "SEGS_PER_DIR");
    static final Keyword KEY = Keyword.intern("key"), SEG = Keyword.intern("seg"), COUNT = Keyword.intern("count");

    @SuppressWarnings("unchecked")
    public Object invoke(Object cstore, Object olookup, Object rootId, Object data, Object garbageIds, Object partfn,
                         Object cmp, Object writeHandlers, Object filterRetractions, Object asOfT, Object idx) {
        if (RT.seq(data) == null) return rootId;
        IFn lookup = (IFn) olookup;
        Collection<Object> garbage = (Collection<Object>) garbageIds;
        List<Object> entries = new ArrayList<>(), keys = new ArrayList<>();
        IFn tree = (IFn) LOOKUP_INDEX.invoke(lookup, cmp, rootId);
        for (ISeq s = RT.seq(DIR_SEQ.invoke(tree.invoke(PersistentVector.EMPTY))); s != null; s = s.next()) {
            entries.add(s.first());
            keys.add(RT.get(s.first(), KEY));
        }
        int n = entries.size();
        List<Object>[] groups = new List[Math.max(1, n)];
        for (ISeq s = RT.seq(data); s != null; s = s.next()) {
            int i = n == 0 ? 0 : ((Number) BTREE_SEARCH.invoke(keys, s.first(), cmp)).intValue();
            if (groups[i] == null) groups[i] = new ArrayList<>();
            groups[i].add(s.first());
        }
        Object retractions = !RT.booleanCast(filterRetractions);
        List<Object> segs = new ArrayList<>();
        for (int i = 0; i < groups.length; i++) {
            if (groups[i] == null) {
                segs.add(entries.get(i));
                continue;
            }
            List<Object> old = new ArrayList<>();
            if (n > 0) {
                Object id = RT.get(entries.get(i), SEG);
                TransposedData t = (TransposedData) lookup.invoke(id);
                for (int j = 0; j < t.count(); j++) old.add(t.datom(j));
                garbage.add(id);
            }
            Object merged = MERGE_DATA.invoke(cmp, RT.seq(old), RT.seq(groups[i]));
            segs.addAll((List<Object>) BUILD_SEGS.invoke(cstore, merged, Agent.soloExecutor, retractions, partfn, writeHandlers));
        }
        RootNode oldRoot = (RootNode) lookup.invoke(rootId);
        for (Object id : oldRoot.dirids) garbage.add(id);
        garbage.add(rootId);
        int per = ((Number) SEGS_PER_DIR.deref()).intValue();
        List<Object> dirKeys = new ArrayList<>(), dirIds = new ArrayList<>();
        for (int i = 0; i < segs.size(); i += per) {
            List<Object> part = segs.subList(i, Math.min(segs.size(), i + per));
            int m = part.size();
            Object[] segids = new Object[m];
            long[] offsets = new long[m], counts = new long[m];
            List<Object> segKeys = new ArrayList<>();
            for (int j = 0; j < m; j++) {
                Map<Object, Object> e = (Map<Object, Object>) part.get(j);
                segKeys.add(e.get(KEY));
                segids[j] = e.get(SEG);
                counts[j] = ((Number) e.get(COUNT)).longValue();
                if (j > 0) offsets[j] = offsets[j - 1] + counts[j - 1];
            }
            String id = UUID.randomUUID().toString();
            WRITE_VALS.invoke(cstore, RT.map(id, new DirNode((TransposedData) TRANSPOSE.invoke(segKeys), segids, offsets, counts)));
            dirKeys.add(segKeys.get(0));
            dirIds.add(id);
        }
        String id = UUID.randomUUID().toString();
        WRITE_VALS.invoke(cstore, RT.map(id, new RootNode((TransposedData) TRANSPOSE.invoke(dirKeys), dirIds.toArray())));
        return id;
    }
}
