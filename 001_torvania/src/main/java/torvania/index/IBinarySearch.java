package torvania.index;

/** Searches a sorted coll (a TransposedData or a java.util.List of datoms) for key k. */
public interface IBinarySearch {
    /** The first position in coll whose datom is not below k (coll's count if none). */
    long search(Object coll, Object k);
}
