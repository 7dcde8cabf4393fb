package torvania.index;

import clojure.lang.*;

/** A position in one order's tree: segment s of directory d, row r; segments read through lookup. */
public final class TreeIter implements ITreeIter {
    static final Keyword KEY = Keyword.intern("key"), SEG = Keyword.intern("seg"), COUNT = Keyword.intern("count");
    static final Var MAP = RT.var("clojure.core", "map");
    final IFn lookup;
    final RootNode root;
    final int d, s, r;
    final DirNode dir;

    public TreeIter(IFn lookup, RootNode root, int d, DirNode dir, int s, int r) {
        this.lookup = lookup;
        this.root = root;
        this.d = d;
        this.dir = dir;
        this.s = s;
        this.r = r;
    }

    public Object dir_seq() {
        return dirs(d, dir, s);
    }

    private ISeq dirs(int d0, DirNode dir0, int s0) {
        return new LazySeq(new AFn() {
            public Object invoke() {
                int dd = d0, ss = s0;
                DirNode dn = dir0;
                while (dn == null || ss >= dn.segids.length) {
                    if (++dd >= root.dirids.length) return null;
                    dn = (DirNode) lookup.invoke(root.dirids[dd]);
                    ss = 0;
                }
                return new Cons(RT.map(KEY, dn.keydata.datom(ss), SEG, dn.segids[ss], COUNT, dn.counts[ss]), dirs(dd, dn, ss + 1));
            }
        });
    }

    public Object seg_seq() {
        return MAP.invoke(new AFn() {
            public Object invoke(Object e) {
                return lookup.invoke(((IPersistentMap) e).valAt(SEG));
            }
        }, dir_seq());
    }

    /** The datoms from this position on. */
    public ISeq datoms() {
        return rows(seg_seq(), r);
    }

    private static ISeq rows(Object segs, int i) {
        return new LazySeq(new AFn() {
            public Object invoke() {
                int j = i;
                for (ISeq ss = RT.seq(segs); ss != null; ss = ss.next(), j = 0) {
                    TransposedData t = (TransposedData) ss.first();
                    if (j < t.count()) return new Cons(t.datom(j), rows(ss, j + 1));
                }
                return null;
            }
        });
    }
}
