package torvania;

import clojure.lang.*;
import torvania.log.PIndex;

/** (attach-index db store root-id): db over the persistent index under root-id (its datoms up to the index's t). */
public final class log$attach_index extends AFunction {
    static final Var LOAD_INDEX = RT.var("torvania.index", "load-index"), OLOOKUP = RT.var("torvania.log", "olookup"),
        WITH_INDEX = RT.var("torvania.db", "with-index");

    public Object invoke(Object db, Object store, Object rootId) {
        IPersistentMap idx = (IPersistentMap) LOAD_INDEX.invoke(OLOOKUP.invoke(store), rootId);
        return WITH_INDEX.invoke(db, new PIndex(idx), idx.valAt(Keyword.intern("t")));
    }
}
