package torvania.index;

/** A tree root: directory i starts with row i of keydata. */
public record RootNode(TransposedData keydata, Object[] dirids) implements clojure.lang.IType {
}
