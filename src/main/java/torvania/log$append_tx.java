package torvania;

import clojure.lang.*;
import java.nio.charset.StandardCharsets;
import torvania.storage.IStore;

/** (append-tx store t datoms): the datoms of transaction t written as EDN under log/<t>; the bytes written. */
public final class log$append_tx extends AFunction {
    public Object invoke(Object store, Object t, Object datoms) {
        byte[] edn = RT.printString(LazilyPersistentVector.create(datoms)).getBytes(StandardCharsets.UTF_8);
        ((IStore) store).put("log/" + t, edn);
        return (long) edn.length;
    }
}
