package torvania.index;

import clojure.lang.IType;

/** A directory of segments: segids[i] starts with row i of keydata, holds counts[i] datoms, the first at offsets[i]. */
public final class DirNode implements IType {
    public final TransposedData keydata;
    public final Object[] segids;
    public final long[] offsets;
    public final long[] counts;

    public DirNode(TransposedData keydata, Object[] segids, long[] offsets, long[] counts) {
        this.keydata = keydata;
        this.segids = segids;
        this.offsets = offsets;
        this.counts = counts;
    }
}
