package torvania.index;

/** Compares a key with row i of a TransposedData. */
public interface IndexedComparator {
    int compare(Object k, TransposedData data, int i);
}
