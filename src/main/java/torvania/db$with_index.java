package torvania;

import clojure.lang.*;
import torvania.db.Db;

/** (with-index db pindex index-t): db over the persistent index pindex, memory kept for t > index-t. */
public final class db$with_index extends AFunction {
    public Object invoke(Object db, Object pindex, Object indexT) {
        return ((Db) db).withIndex((IFn) pindex, RT.longCast(indexT));
    }
}
