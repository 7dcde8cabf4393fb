package torvania;

import clojure.lang.AFunction;
import torvania.storage.IStore;

/** (prefixed store prefix): a view of store whose keys are prefixed with prefix (e.g. "db/"). */
public final class storage$prefixed extends AFunction {
    public Object invoke(Object store, Object prefix) {
        IStore s = (IStore) store;
        String p = (String) prefix;
        return new IStore() {
            public byte[] get(String key) {
                return s.get(p + key);
            }

            public void put(String key, byte[] val) {
                s.put(p + key, val);
            }
        };
    }
}
