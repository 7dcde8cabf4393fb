package torvania;

import clojure.lang.AFunction;
import torvania.storage.DirStore;

/** (dir-store path): the store of the folder path (made if missing). */
public final class storage$dir_store extends AFunction {
    public Object invoke(Object path) {
        return new DirStore(String.valueOf(path));
    }
}
