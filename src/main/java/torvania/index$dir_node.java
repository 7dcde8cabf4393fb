/*
 * Builds a DirNode from key data, segment ids, offsets and counts, casting each argument to the
 * type the record stores.
 */
package torvania;

import clojure.lang.AFunction;
import torvania.index.*;

/** (dir-node keydata segids offsets counts) */
public final class index$dir_node extends AFunction {
    public Object invoke(Object keydata, Object segids, Object offsets, Object counts) {
        return new DirNode((TransposedData) keydata, (Object[]) segids, (long[]) offsets, (long[]) counts);
    }
}
