package torvania;

import clojure.lang.*;
import torvania.db.IDb;

/** (rae db r a): the set of entities whose ref attribute a points at r, or nil. */
public final class query$rae extends AFunction {
  static final Var EMAP = RT.var("torvania.query", "emap");

  public Object invoke(Object db, Object r, Object a) {
    ITransientCollection es = PersistentHashSet.EMPTY.asTransient();
    for (ISeq s = RT.seq(((IDb) db).datoms(IDb.RAET, RT.vector(r, a))); s != null; s = s.next()) {
      es = es.conj(EMAP.invoke(db, RT.nth(s.first(), 0)));
    }
    Object set = es.persistent();
    return RT.count(set) == 0 ? null : set;
  }
}
