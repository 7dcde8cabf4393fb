/*
 * Builds a RootNode from key data and an array of directory ids, casting each argument.
 */
package torvania;

import clojure.lang.AFunction;
import torvania.index.*;

/** (root-node keydata dirids) */
public final class index$root_node extends AFunction {
    public Object invoke(Object keydata, Object dirids) {
        return new RootNode((TransposedData) keydata, (Object[]) dirids);
    }
}
