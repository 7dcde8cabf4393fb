package torvania;

import clojure.lang.AFunction;
import torvania.storage.IStore;

/** (prefixed store prefix): a view of store whose keys are prefixed with prefix (e.g. "db/"). */
public final class storage$prefixed extends AFunction {
    public Object invoke(Object store, Object prefix) {
        return new IStore() {
            public byte[] get(String key) {
                return ((IStore) store).get(prefix + key);
            }

            public void put(String key, byte[] val) {
                ((IStore) store).put(prefix + key, val);
            }
        };
    }
}
