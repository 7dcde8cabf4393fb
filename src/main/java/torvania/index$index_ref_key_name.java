package torvania;

import clojure.lang.AFunction;

/** (index-ref-key-name cs): the key of the index root id. */
public final class index$index_ref_key_name extends AFunction {
    public Object invoke(Object cs) {
        return "index-root";
    }
}
