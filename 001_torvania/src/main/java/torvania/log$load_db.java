package torvania;

import clojure.lang.*;
import torvania.db.IDb;
import torvania.log.LogDirSeq;

/** (load-db store): the Db of the db-scoped store: its persistent index (if any) plus the log after the index's t. */
public final class log$load_db extends AFunction {
    static final Var FIND = RT.var("torvania.index", "find-index-root-id"), ATTACH = RT.var("torvania.log", "attach-index"),
        LOG = RT.var("torvania.log", "log"), EMPTY_DB = RT.var("torvania.db", "empty-db"),
        APPLY = RT.var("torvania.db", "apply-datoms");
    static final Keyword T = Keyword.intern("t"), DATOMS = Keyword.intern("datoms");

    public Object invoke(Object store) {
        Object db = EMPTY_DB.invoke();
        Object rootId = FIND.invoke(store);
        if (rootId != null) db = ATTACH.invoke(db, store, rootId);
        for (ISeq s = RT.seq(((LogDirSeq) LOG.invoke(store, ((IDb) db).basis_t())).log_dir_seq()); s != null; s = s.next())
            db = APPLY.invoke(db, RT.get(s.first(), T), RT.get(s.first(), DATOMS));
        return db;
    }
}
