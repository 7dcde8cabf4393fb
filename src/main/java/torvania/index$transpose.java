/*
 * Converts a collection of datom vectors into column arrays with one row per datom: the entity as
 * a long, the attribute as an int, the value unchanged, t as a long and the op as a boolean.
 */
package torvania;

import clojure.lang.*;
import torvania.index.TransposedData;

/** (transpose data): the datoms of data as a TransposedData. */
public final class index$transpose extends AFunction {
    public Object invoke(Object data) {
        Object[] ds = RT.toArray(data);
        int n = ds.length;
        TransposedData t = new TransposedData(new long[n], new int[n], new Object[n], new long[n], new boolean[n]);
        for (int i = 0; i < n; i++) {
            t.es()[i] = ((Number) RT.nth(ds[i], 0)).longValue();
            t.as()[i] = ((Number) RT.nth(ds[i], 1)).intValue();
            t.vs()[i] = RT.nth(ds[i], 2);
            t.ts()[i] = ((Number) RT.nth(ds[i], 3)).longValue();
            // A datom without a fifth element gets op true, so it counts as an assertion.
            t.ops()[i] = RT.booleanCast(RT.nth(ds[i], 4, Boolean.TRUE));
        }
        return t;
    }
}
