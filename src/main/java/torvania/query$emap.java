package torvania;

import clojure.lang.*;
import torvania.db.IDb;
import torvania.query.EntityMap;

/** (emap db eid): the entity eid (id or ident) of db as an EntityMap, or nil. */
public final class query$emap extends AFunction {
  static final Var LAZY = RT.var("torvania.query", "get-lazy-entity");

  public Object invoke(Object db, Object eid) {
    Object e = ((IDb) db).entid(eid);
    return e == null ? null : new EntityMap((IDb) db, e, (Delay) LAZY.invoke(db, e));
  }
}
