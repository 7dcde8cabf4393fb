package torvania.index;

/** Binary search in a TransposedData or a List of datoms. */
public interface IBinarySearch {
    long search(Object coll, Object k);
}
