/*
 * Locates a key in one order's two-level tree and returns a TreeIter there. A search over the
 * root's key rows picks a directory, a search over that directory's key rows picks a segment, and
 * an indexed search inside the segment picks the row.
 */
package torvania.index;

import clojure.lang.*;

/** One order's tree: (tree k) is the TreeIter at the first datom not below k. */
public final class IndexTree extends AFunction {
    static final Var IBTREE = RT.var("torvania.index", "ibtree-search"), IBS = RT.var("torvania.index", "indexed-binary-search");
    final IFn lookup;
    final Object cmpi;
    final RootNode root;

    public IndexTree(IFn lookup, Object cmpi, RootNode root) {
        this.lookup = lookup;
        this.cmpi = cmpi;
        this.root = root;
    }

    public Object invoke(Object k) {
        // An empty root gives an iterator with no directory loaded; TreeIter treats it as already
        // past the end, so its seqs are empty.
        if (root.dirids().length == 0) return new TreeIter(lookup, root, 0, null, 0, 0);
        int d = ((Number) IBTREE.invoke(root.keydata(), k, cmpi)).intValue();
        DirNode dir = (DirNode) lookup.invoke(root.dirids()[d]);
        int s = ((Number) IBTREE.invoke(dir.keydata(), k, cmpi)).intValue();
        Object seg = lookup.invoke(dir.segids()[s]);
        return new TreeIter(lookup, root, d, dir, s, ((Number) IBS.invoke(seg, k, cmpi)).intValue());
    }
}
