package torvania.index;

import clojure.lang.*;
import java.util.*;

/** The comparison shared by the four index orders (eavt-cmpi ...): components of [e a v tx added] taken in an order. */
public abstract class DatomOrder implements Comparator<Object>, IndexedComparator, IBinarySearch, IObj {
    private final int[] order;
    private final IPersistentMap meta;

    protected DatomOrder(int[] order, IPersistentMap meta) {
        this.order = order;
        this.meta = meta;
    }

    public IPersistentMap meta() {
        return meta;
    }

    public int compare(Object x, Object y) {
        return compare(order, x, y);
    }

    public int compare(Object k, TransposedData data, int i) {
        return compare(order, k, data, i);
    }

    public long search(Object coll, Object k) {
        return search(order, coll, k);
    }

    /** Values of one type by their natural order, numbers by value, other types by class name; nil first. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static int compareValues(Object a, Object b) {
        if (a == b) return 0;
        if (a == null) return -1;
        if (b == null) return 1;
        if (a instanceof Number && b instanceof Number) return Numbers.compare((Number) a, (Number) b);
        if (a.getClass() != b.getClass()) return a.getClass().getName().compareTo(b.getClass().getName());
        return ((Comparable) a).compareTo(b);
    }

    static Object nth(Object d, int i) {
        Indexed v = (Indexed) d;
        return i < v.count() ? v.nth(i) : null;
    }

    static Object column(TransposedData data, int row, int i) {
        switch (i) {
            case 0: return data.es[row];
            case 1: return (long) data.as[row];
            case 2: return data.vs[row];
            default: return data.ts[row];
        }
    }

    public static int compare(int[] order, Object x, Object y) {
        int nx = ((Indexed) x).count(), ny = ((Indexed) y).count();
        for (int i : order) {
            if (i >= nx || i >= ny) return i >= nx ? (i >= ny ? 0 : -1) : 1;
            int c = compareValues(nth(x, i), nth(y, i));
            if (c != 0) return c;
        }
        return 0;
    }

    public static int compare(int[] order, Object k, TransposedData data, int row) {
        int nk = ((Indexed) k).count();
        for (int i : order) {
            if (i >= nk) return -1;
            int c = compareValues(nth(k, i), column(data, row, i));
            if (c != 0) return c;
        }
        return 0;
    }

    /** The first position in coll (a TransposedData or a List of datoms) not below k. */
    public static long search(int[] order, Object coll, Object k) {
        boolean t = coll instanceof TransposedData;
        int lo = 0, hi = t ? ((TransposedData) coll).count() : ((List<?>) coll).size();
        while (lo < hi) {
            int mid = (lo + hi) >>> 1;
            int c = t ? compare(order, k, (TransposedData) coll, mid) : compare(order, k, ((List<?>) coll).get(mid));
            if (c > 0) lo = mid + 1; else hi = mid;
        }
        return lo;
    }
}
