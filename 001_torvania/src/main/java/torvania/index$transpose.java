package torvania;

import clojure.lang.*;
import java.util.List;
import torvania.index.TransposedData;

/** (transpose data): the datoms of data as a TransposedData. */
public final class index$transpose extends AFunction {
    public Object invoke(Object data) {
        List<?> l = data instanceof List ? (List<?>) data : (List<?>) clojure.lang.LazilyPersistentVector.create(data);
        int n = l.size();
        TransposedData t = new TransposedData(new long[n], new int[n], new Object[n], new long[n], new boolean[n]);
        for (int i = 0; i < n; i++) {
            Object d = l.get(i);
            t.es[i] = ((Number) RT.nth(d, 0)).longValue();
            t.as[i] = ((Number) RT.nth(d, 1)).intValue();
            t.vs[i] = RT.nth(d, 2);
            t.ts[i] = ((Number) RT.nth(d, 3)).longValue();
            t.ops[i] = RT.booleanCast(RT.nth(d, 4, Boolean.TRUE));
        }
        return t;
    }
}
