/*
 * Merges two sorted datom sequences. Of each adjacent run of datoms that share e, a and v, only
 * the last one is kept, and it is dropped when its op is false. The result is a seq, or the empty
 * list when nothing survives.
 */
package torvania;

import clojure.lang.*;
import java.util.*;
import torvania.index.DatomOrder;

/** (merge-data cmp ds1 ds2): sorted merge; per [e a v] the last datom wins, a retraction yielding nothing. */
public final class index$merge_data extends AFunction {
    public Object invoke(Object cmp, Object ds1, Object ds2) {
        List<Object> out = new ArrayList<>();
        ISeq s1 = RT.seq(ds1), s2 = RT.seq(ds2);
        Object last = null;
        while (s1 != null || s2 != null) {
            // Ties under cmp go to ds1 first; e.g. in eavt order [1 2 5 10 true] and [1 2 5 12
            // false] form one run ending at t 12, a retraction, so neither datom is emitted.
            boolean one = s2 == null || s1 != null && ((Comparator) cmp).compare(s1.first(), s2.first()) <= 0;
            Object d = (one ? s1 : s2).first();
            if (one) s1 = s1.next(); else s2 = s2.next();
            // Runs are detected only between neighbours, so datoms with equal [e a v] must be
            // adjacent in the merged order.
            if (last != null && !sameEav(last, d)) emit(out, last);
            last = d;
        }
        if (last != null) emit(out, last);
        return out.isEmpty() ? PersistentList.EMPTY : RT.seq(out);
    }

    private static void emit(List<Object> out, Object d) {
        if (RT.booleanCast(RT.nth(d, 4))) out.add(d);
    }

    private static boolean sameEav(Object x, Object y) {
        for (int i = 0; i < 3; i++) if (DatomOrder.compareValues(RT.nth(x, i), RT.nth(y, i)) != 0) return false;
        return true;
    }
}
