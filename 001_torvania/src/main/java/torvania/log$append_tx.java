package torvania;

import clojure.lang.*;
import java.nio.charset.StandardCharsets;
import torvania.storage.IStore;

/** (append-tx store t datoms): the datoms of transaction t written as EDN under log/<t>. */
public final class log$append_tx extends AFunction {
    public Object invoke(Object store, Object t, Object datoms) {
        ((IStore) store).put("log/" + t, RT.printString(LazilyPersistentVector.create(datoms)).getBytes(StandardCharsets.UTF_8));
        return null;
    }
}
