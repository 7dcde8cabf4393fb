package torvania.index;

/** Compares a datom (or a shorter key vector) with row i of a TransposedData, in one index order. */
public interface IndexedComparator {
    int compare(Object k, TransposedData data, int i);
}
