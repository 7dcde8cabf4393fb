package torvania;

import clojure.lang.AFunction;
import torvania.log.StoreLog;
import torvania.storage.IStore;

/** (log store from-t): the log of the db-scoped store, a LogDirSeq over its entries after from-t. */
public final class log$log extends AFunction {
    public Object invoke(Object store, Object fromT) {
        return new StoreLog((IStore) store, ((Number) fromT).longValue());
    }
}
