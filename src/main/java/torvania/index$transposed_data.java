/*
 * Wraps five prebuilt column arrays in a TransposedData; each argument must already have the exact
 * array type it is cast to here.
 */
package torvania;

import clojure.lang.AFunction;
import torvania.index.TransposedData;

/** (transposed-data es as vs ts ops) */
public final class index$transposed_data extends AFunction {
    public Object invoke(Object es, Object as, Object vs, Object ts, Object ops) {
        return new TransposedData((long[]) es, (int[]) as, (Object[]) vs, (long[]) ts, (boolean[]) ops);
    }
}
