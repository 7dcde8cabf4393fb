/*
 * Rewrites one index tree with new datoms. It reads the tree's segment entries, routes each new
 * datom to the segment whose key range holds it, and rebuilds only the segments that received
 * datoms, reusing the other entries unchanged. Old segments, directories and the root become
 * garbage. The segments are then packed SEGS_PER_DIR to a directory, and a new RootNode over those
 * directories is written. Empty data returns rootId unchanged.
 */
package torvania;

import clojure.lang.*;
import java.util.*;
import torvania.index.*;
import static torvania.index.TreeIter.*;

/** (merge-one-index cstore olookup root-id data garbage-ids partfn cmp ...): the tree with data merged in; new root id.
 *  Filtering keeps each [e a v]'s current assertion; else every datom stays. */
public final class index$merge_one_index extends AFunction {
    static final Var LOOKUP_INDEX = RT.var("torvania.index", "lookup-index"), DIR_SEQ = RT.var("torvania.index", "dir-seq"),
        BTREE_SEARCH = RT.var("torvania.index", "btree-search"), MERGE_DATA = RT.var("torvania.index", "merge-data"),
        BUILD_SEGS = RT.var("torvania.index", "build-segs"), TRANSPOSE = RT.var("torvania.index", "transpose"),
        SEGS_PER_DIR = RT.var("torvania.index", "SEGS_PER_DIR"), MAPV = RT.var("clojure.core", "mapv");

    @SuppressWarnings("unchecked")
    public Object invoke(Object cstore, Object olookup, Object rootId, Object data, Object garbageIds, Object partfn,
                         Object cmp, Object writeHandlers, Object filterRetractions, Object asOfT, Object idx) {
        if (RT.seq(data) == null) return rootId;
        IFn lookup = (IFn) olookup;
        boolean filter = RT.booleanCast(filterRetractions);
        Collection garbage = (Collection) garbageIds;
        // The entries come from dir-seq on the tree iterator at the empty key; each one is read
        // below for KEY and SEG.
        List<Object> entries = new ArrayList<>((Collection<?>) DIR_SEQ.invoke(((IFn) LOOKUP_INDEX.invoke(lookup, cmp, rootId))
            .invoke(PersistentVector.EMPTY)));
        Object keys = MAPV.invoke(KEY, entries);
        // There is one slot per entry, and an empty tree still gets one slot, so all data then
        // falls into group 0 with no old datoms.
        List[] groups = new List[Math.max(1, entries.size())];
        for (Object d : (Iterable<?>) RT.seq(data)) {
            // btree-search picks the last entry whose key is not above d; e.g. with keys [k0 k5
            // k9], a d between k5 and k9 gives 1, and a d below k0 gives 0.
            int i = ((Number) BTREE_SEARCH.invoke(keys, d, cmp)).intValue();
            if (groups[i] == null) groups[i] = new ArrayList<>();
            groups[i].add(d);
        }
        List<Object> segs = new ArrayList<>();
        for (int i = 0; i < groups.length; i++) {
            // An entry that received no new datoms is kept as it is, without a rewrite.
            if (groups[i] == null) {
                segs.add(entries.get(i));
                continue;
            }
            List<Object> old = new ArrayList<>();
            // The old segment is loaded whole, and its id is queued as garbage because a
            // replacement is built from it.
            if (!entries.isEmpty()) {
                Object id = RT.get(entries.get(i), SEG);
                TransposedData t = (TransposedData) lookup.invoke(id);
                for (int j = 0; j < t.count(); j++) old.add(t.datom(j));
                garbage.add(id);
            }
            // Without filtering, old and new datoms are combined and re-sorted by cmp. With
            // filtering, merge-data keeps the last datom per [e a v] and drops retractions.
            // build-segs is given !filter as its retractions flag.
            if (!filter) {
                old.addAll(groups[i]);
                old.sort((Comparator<Object>) cmp);
            }
            segs.addAll((List<?>) BUILD_SEGS.invoke(cstore, filter ? MERGE_DATA.invoke(cmp, RT.seq(old), RT.seq(groups[i])) : RT.seq(old),
                Agent.soloExecutor, !filter, partfn, writeHandlers));
        }
        // Every old directory id and the old root id become garbage, because all directories are
        // rewritten below.
        garbage.addAll(Arrays.asList(((RootNode) lookup.invoke(rootId)).dirids()));
        garbage.add(rootId);
        int per = ((Number) SEGS_PER_DIR.deref()).intValue();
        List<Object> dirKeys = new ArrayList<>(), dirIds = new ArrayList<>();
        // Segments are packed per to a directory; e.g. 7 segments with per 3 give directories of
        // 3, 3 and 1.
        for (int i = 0; i < segs.size(); i += per) {
            List<Object> part = segs.subList(i, Math.min(segs.size(), i + per));
            int m = part.size();
            Object[] segids = new Object[m];
            long[] offsets = new long[m], counts = new long[m];
            for (int j = 0; j < m; j++) {
                segids[j] = RT.get(part.get(j), SEG);
                counts[j] = ((Number) RT.get(part.get(j), COUNT)).longValue();
                // offsets are running sums of counts within a directory: counts [4 6 2] give
                // offsets [0 4 10].
                if (j > 0) offsets[j] = offsets[j - 1] + counts[j - 1];
            }
            Object segKeys = MAPV.invoke(KEY, part);
            // A directory's key is the key of its first segment, and the root searches over these
            // keys.
            dirKeys.add(RT.first(segKeys));
            dirIds.add(index$write_vals.writeNew(cstore,
                new DirNode((TransposedData) TRANSPOSE.invoke(segKeys), segids, offsets, counts)));
        }
        return index$write_vals.writeNew(cstore, new RootNode((TransposedData) TRANSPOSE.invoke(dirKeys), dirIds.toArray()));
    }
}
