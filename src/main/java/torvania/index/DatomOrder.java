/*
 * Compares datoms component by component, in the component order the subclass passes in. search
 * binary-searches a sorted List or TransposedData with the same comparison. compareValues imposes
 * one order across mixed value types, and merge-data uses it to test whether two datoms share e, a
 * and v.
 */
package torvania.index;

import clojure.lang.*;
import java.util.*;

/** The index orders' comparison: datom components taken in an order. */
public abstract class DatomOrder extends Reified implements Comparator<Object>, IndexedComparator, IBinarySearch {
    private final int[] order;

    protected DatomOrder(int[] order, IPersistentMap meta) {
        super(meta);
        this.order = order;
    }

    /** nil first, numbers by value, one class by natural order, else by class name. */
    public static int compareValues(Object a, Object b) {
        if (a == b) return 0;
        if (a == null) return -1;
        if (b == null) return 1;
        if (a instanceof Number && b instanceof Number) return Numbers.compare((Number) a, (Number) b);
        // Values of different non-numeric classes are ordered by class name, so any Keyword sorts
        // before any String, since "clojure.lang.Keyword" is below "java.lang.String".
        if (a.getClass() != b.getClass()) return a.getClass().getName().compareTo(b.getClass().getName());
        return ((Comparable) a).compareTo(b);
    }

    public int compare(Object x, Object y) {
        int nx = RT.count(x), ny = RT.count(y);
        for (int i : order) {
            // A datom missing a compared component sorts first, and two datoms that both lack it
            // tie; e.g. in eavt order, [1 2] against [1 2 3 4] matches at components 0 and 1, then
            // lacks component 2, so the result is -1.
            if (i >= nx || i >= ny) return i >= nx ? (i >= ny ? 0 : -1) : 1;
            int c = compareValues(RT.nth(x, i), RT.nth(y, i));
            if (c != 0) return c;
        }
        return 0;
    }

    public int compare(Object k, TransposedData data, int row) {
        return compare(k, data.datom(row));
    }

    public long search(Object coll, Object k) {
        boolean t = coll instanceof TransposedData;
        int lo = 0, hi = t ? ((TransposedData) coll).count() : ((List<?>) coll).size();
        while (lo < hi) {
            int mid = (lo + hi) >>> 1;
            // Lower-bound search that returns the first position whose element is not below k, or
            // the size when every element is below k; e.g. over 1, 3, 5, k 3 gives 1 and k 4 gives
            // 2.
            if (compare(k, t ? ((TransposedData) coll).datom(mid) : ((List<?>) coll).get(mid)) > 0) lo = mid + 1; else hi = mid;
        }
        return lo;
    }
}
