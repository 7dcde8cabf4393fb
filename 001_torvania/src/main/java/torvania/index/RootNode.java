package torvania.index;

import clojure.lang.IType;

/** The root of one order's tree: dirids[i] names a DirNode whose first datom is row i of keydata. */
public final class RootNode implements IType {
    public final TransposedData keydata;
    public final Object[] dirids;

    public RootNode(TransposedData keydata, Object[] dirids) {
        this.keydata = keydata;
        this.dirids = dirids;
    }
}
