package torvania.index;

/** A directory: segment i starts with row i of keydata, at offsets[i], with counts[i] datoms. */
public record DirNode(TransposedData keydata, Object[] segids, long[] offsets, long[] counts) implements clojure.lang.IType {
}
