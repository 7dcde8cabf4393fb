/*
 * Walks an index tree forward from one position, loading directories and segments on demand
 * through lookup. dir_seq yields a lazy map per segment (first key datom, segment id, row count),
 * and seg_seq maps those ids through lookup to segments. datoms flattens the segments into datom
 * vectors, starting at row r of the first segment.
 */
package torvania.index;

import clojure.lang.*;

/** A position in one order's tree: directory d, segment s, row r. */
public record TreeIter(IFn lookup, RootNode root, int d, DirNode dir, int s, int r) implements ITreeIter {
    public static final Keyword KEY = Keyword.intern("key"), SEG = Keyword.intern("seg"), COUNT = Keyword.intern("count");
    static final Var MAP = RT.var("clojure.core", "map"), COMP = RT.var("clojure.core", "comp");

    public Object dir_seq() {
        return dirs(d, dir, s);
    }

    private ISeq dirs(int d0, DirNode dir0, int s0) {
        return new LazySeq(new AFn() {
            public Object invoke() {
                int dd = d0, ss = s0;
                DirNode dn = dir0;
                // A null directory, or one whose segments are used up, moves on to the next
                // directory id; running past the last one ends the seq.
                while (dn == null || ss >= dn.segids().length) {
                    if (++dd >= root.dirids().length) return null;
                    dn = (DirNode) lookup.invoke(root.dirids()[dd]);
                    ss = 0;
                }
                return new Cons(RT.map(KEY, dn.keydata().datom(ss), SEG, dn.segids()[ss], COUNT, dn.counts()[ss]), dirs(dd, dn, ss + 1));
            }
        });
    }

    public Object seg_seq() {
        return MAP.invoke(COMP.invoke(lookup, SEG), dir_seq());
    }

    public LazySeq datoms() {
        return rows(seg_seq(), r);
    }

    private static LazySeq rows(Object segs, int i) {
        return new LazySeq(new AFn() {
            public Object invoke() {
                int j = i;
                // Only the first segment starts at row i, because j resets to 0 for each later
                // segment; an exhausted segment is skipped rather than ending the seq.
                for (ISeq ss = RT.seq(segs); ss != null; ss = ss.next(), j = 0) {
                    TransposedData t = (TransposedData) ss.first();
                    if (j < t.count()) return new Cons(t.datom(j), rows(ss, j + 1));
                }
                return null;
            }
        });
    }
}
