package torvania;

/** (ibinary-search coll k cmp): the first index of sorted coll (a List or TransposedData) not below k. */
public final class index$ibinary_search extends index$indexed_binary_search {
}
