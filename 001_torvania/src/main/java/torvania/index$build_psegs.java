package torvania;

import clojure.lang.*;
import java.nio.ByteBuffer;
import torvania.storage.IStore;
import java.util.*;
import java.util.concurrent.*;

/** (build-psegs cstore data es write-handlers): the datoms of one partition cut into segments of about
 *  SEG_BYTES_TARGET bytes, built and written on the executor es; returns [{:key first-datom :seg id :count n} ...]. */
public final class index$build_psegs extends AFunction {
    static final Var BUILD_ONE_SEG = RT.var("torvania.index", "build-one-seg"), TARGET = RT.var("torvania.index", "SEG_BYTES_TARGET");
    static final Keyword KEY = Keyword.intern("key"), SEG = Keyword.intern("seg"), COUNT = Keyword.intern("count");

    public Object invoke(Object cstore, Object data, Object es, Object writeHandlers) {
        long target = ((Number) TARGET.deref()).longValue();
        List<Object> out = new ArrayList<>();
        List<Future<?>> writes = new ArrayList<>();
        ISeq s = RT.seq(data);
        while (s != null) {
            ISeq start = s;
            int n = 0;
            for (long size = 0; s != null && size < target; s = s.next(), n++) {
                Object v = RT.nth(s.first(), 2);
                size += 16 + (v instanceof String ? ((String) v).length() : 8);
            }
            String id = UUID.randomUUID().toString();
            long cnt = n;
            writes.add(((ExecutorService) es).submit(() -> {
                ByteBuffer b = (ByteBuffer) BUILD_ONE_SEG.invoke(start, cnt, writeHandlers);
                byte[] bytes = new byte[b.remaining()];
                b.get(bytes);
                ((IStore) cstore).put(id, bytes);
            }));
            out.add(RT.map(KEY, start.first(), SEG, id, COUNT, cnt));
        }
        try {
            for (Future<?> f : writes) f.get();
        } catch (Exception e) {
            throw clojure.lang.Util.sneakyThrow(e.getCause() != null ? e.getCause() : e);
        }
        return PersistentVector.create(out);
    }
}
