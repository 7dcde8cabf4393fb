package torvania.index;

import clojure.lang.*;

/** Datoms as columns: row i is the datom [es[i] as[i] vs[i] ts[i] ops[i]]. */
public record TransposedData(long[] es, int[] as, Object[] vs, long[] ts, boolean[] ops) implements IType {
    public int count() {
        return es.length;
    }

    public Object datom(int i) {
        return RT.vector(es[i], (long) as[i], vs[i], ts[i], ops[i]);
    }
}
