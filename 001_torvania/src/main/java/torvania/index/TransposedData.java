package torvania.index;

import clojure.lang.*;

/** Datoms as columns: row i is the datom [es[i] as[i] vs[i] ts[i] ops[i]]. */
public final class TransposedData implements IType {
    public final long[] es;
    public final int[] as;
    public final Object[] vs;
    public final long[] ts;
    public final boolean[] ops;

    public TransposedData(long[] es, int[] as, Object[] vs, long[] ts, boolean[] ops) {
        this.es = es;
        this.as = as;
        this.vs = vs;
        this.ts = ts;
        this.ops = ops;
    }

    public int count() {
        return es.length;
    }

    public Object datom(int i) {
        return RT.vector(es[i], (long) as[i], vs[i], ts[i], ops[i]);
    }
}
