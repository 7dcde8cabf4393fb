package torvania;

import clojure.lang.*;
import torvania.db.Db;

/** (apply-datoms db t datoms): db with basis t and the datoms added to its memory index. */
public final class db$apply_datoms extends AFunction {
    public Object invoke(Object db, Object t, Object datoms) {
        return ((Db) db).applyDatoms(RT.longCast(t), datoms);
    }
}
