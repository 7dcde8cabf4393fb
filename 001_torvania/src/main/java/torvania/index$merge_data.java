package torvania;

import clojure.lang.*;
import java.util.*;
import torvania.index.DatomOrder;

/** (merge-data cmp ds1 ds2): ds1 and ds2 (sorted by cmp) merged; of the datoms of one [e a v] the last (ds2 after
 *  ds1) wins, and a winning retraction yields nothing. */
public final class index$merge_data extends AFunction {
    @SuppressWarnings("unchecked")
    public Object invoke(Object cmp, Object ds1, Object ds2) {
        Comparator<Object> c = (Comparator<Object>) cmp;
        List<Object> out = new ArrayList<>();
        ISeq s1 = RT.seq(ds1), s2 = RT.seq(ds2);
        Object last = null;
        while (s1 != null || s2 != null) {
            Object d;
            if (s2 == null || s1 != null && c.compare(s1.first(), s2.first()) <= 0) {
                d = s1.first();
                s1 = s1.next();
            } else {
                d = s2.first();
                s2 = s2.next();
            }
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
