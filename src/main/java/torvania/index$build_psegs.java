/*
 * Cuts a datom sequence into segments and stores each one under a fresh random UUID by submitting
 * its write to the executor. A segment closes once its estimated byte size reaches the value of
 * the TARGET var. The result is one map per segment, holding the segment's first datom, its id and
 * its datom count, and it is returned only after every write has finished.
 */
package torvania;

import clojure.lang.*;
import java.nio.ByteBuffer;
import java.util.*;
import java.util.concurrent.*;
import torvania.storage.IStore;
import static torvania.index.TreeIter.*;

/** (build-psegs cstore data es write-handlers): data cut into segments of ~SEG_BYTES_TARGET bytes, written on es. */
public final class index$build_psegs extends AFunction {
    static final Var BUILD_ONE_SEG = RT.var("torvania.index", "build-one-seg"), TARGET = RT.var("torvania.index", "SEG_BYTES_TARGET");

    public Object invoke(Object cstore, Object data, Object es, Object writeHandlers) {
        long target = ((Number) TARGET.deref()).longValue();
        List<Object> out = new ArrayList<>();
        List<Future<?>> writes = new ArrayList<>();
        for (ISeq s = RT.seq(data); s != null; ) {
            ISeq start = s;
            long n = 0;
            // Each datom adds 16 plus the length of its value if that value is a String, else 16
            // plus 8; with target 40, values "abc" then 7 give sizes 19 then 43, so that segment
            // gets two datoms. While target is positive, each segment gets at least one datom.
            for (long size = 0; s != null && size < target; s = s.next(), n++) {
                Object v = RT.nth(s.first(), 2);
                size += 16 + (v instanceof String ? ((String) v).length() : 8);
            }
            String id = UUID.randomUUID().toString();
            long cnt = n;
            // start and cnt are fixed per segment, so each write encodes its own cnt datoms from
            // its own start.
            writes.add(((ExecutorService) es).submit(() ->
                ((IStore) cstore).put(id, ((ByteBuffer) BUILD_ONE_SEG.invoke(start, cnt, writeHandlers)).array())));
            out.add(RT.map(KEY, start.first(), SEG, id, COUNT, cnt));
        }
        // The first failed write rethrows its cause, so no vector comes back unless every put has
        // completed.
        try {
            for (Future<?> f : writes) f.get();
        } catch (Exception e) {
            throw Util.sneakyThrow(e.getCause() != null ? e.getCause() : e);
        }
        return PersistentVector.create(out);
    }
}
