/*
 * Rebuilds a database: it attaches the latest persistent index root when one exists, then applies
 * each log entry read from the db's basis t, in log order, by its t and datoms. With no root, the
 * whole log is replayed onto the empty db.
 */
package torvania;

import clojure.lang.*;
import torvania.db.IDb;
import torvania.log.LogDirSeq;

/** (load-db store): the Db of the persistent index plus the log after it. */
public final class log$load_db extends AFunction {
    static final Var FIND = RT.var("torvania.index", "find-index-root-id"), ATTACH = RT.var("torvania.log", "attach-index"),
        LOG = RT.var("torvania.log", "log"), EMPTY_DB = RT.var("torvania.db", "empty-db"),
        APPLY = RT.var("torvania.db", "apply-datoms");

    public Object invoke(Object store) {
        Object db = EMPTY_DB.invoke();
        Object rootId = FIND.invoke(store);
        if (rootId != null) db = ATTACH.invoke(db, store, rootId);
        for (ISeq s = RT.seq(((LogDirSeq) LOG.invoke(store, ((IDb) db).basis_t())).log_dir_seq()); s != null; s = s.next())
            db = APPLY.invoke(db, RT.get(s.first(), log$log.T), RT.get(s.first(), log$log.DATOMS));
        return db;
    }
}
