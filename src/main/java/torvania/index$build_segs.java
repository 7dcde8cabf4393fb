/*
 * Drops datoms whose op is false unless retractions is truthy. Consecutive kept datoms are then
 * grouped by the partition partfn returns for each entity id's bits above 42, and each group goes
 * to build-psegs, with the segment maps concatenated. Without partfn, all kept datoms form one
 * group.
 */
package torvania;

import clojure.lang.*;
import java.util.*;

/** (build-segs cstore data es retractions partfn write-handlers): data as segments, cut at partfn's partitions. */
public final class index$build_segs extends AFunction {
    static final Var BUILD_PSEGS = RT.var("torvania.index", "build-psegs");

    public Object invoke(Object cstore, Object data, Object es, Object retractions, Object partfn, Object writeHandlers) {
        List<Object> out = new ArrayList<>(), cur = new ArrayList<>();
        Object part = null;
        for (ISeq s = RT.seq(data); s != null; s = s.next()) {
            Object d = s.first();
            // Element 4 of a datom is its op.
            if (!RT.booleanCast(retractions) && !RT.booleanCast(RT.nth(d, 4))) continue;
            if (partfn != null) {
                Object p = ((IFn) partfn).invoke(((Number) RT.nth(d, 0)).longValue() >>> 42);
                // A change of partition between adjacent datoms flushes the current group, so no
                // segment mixes two partitions.
                if (!cur.isEmpty() && !p.equals(part)) {
                    out.addAll((List<?>) BUILD_PSEGS.invoke(cstore, RT.seq(cur), es, writeHandlers));
                    cur = new ArrayList<>();
                }
                part = p;
            }
            cur.add(d);
        }
        if (!cur.isEmpty()) out.addAll((List<?>) BUILD_PSEGS.invoke(cstore, RT.seq(cur), es, writeHandlers));
        return PersistentVector.create(out);
    }
}
