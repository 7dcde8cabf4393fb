package torvania;

import clojure.lang.AFunction;
import torvania.log.StoreLookup;
import torvania.storage.IStore;

/** (olookup store): a fn from an index id (segment, node or root) to its object decoded from store, cached. */
public final class log$olookup extends AFunction {
    public Object invoke(Object store) {
        return new StoreLookup((IStore) store);
    }
}
