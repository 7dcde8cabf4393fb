package torvania;

import clojure.lang.*;
import torvania.db.Db;

/** (mem-datoms db order as-of-t): the memory index's datoms with t <= as-of-t, sorted in order. */
public final class db$mem_datoms extends AFunction {
    public Object invoke(Object db, Object order, Object asOfT) {
        return ((Db) db).memDatoms(order, RT.longCast(asOfT) & Db.MASK);
    }
}
