package torvania;

import clojure.lang.*;
import torvania.db.IDb;

/** (get-lazy-entity db ent): a delay of the map of ent's attributes to their values. */
public final class query$get_lazy_entity extends AFunction {
  static final Var EAV = RT.var("torvania.query", "eav");

  public Object invoke(Object db, Object ent) {
    return new Delay(new AFn() {
      public Object invoke() {
        IPersistentMap m = PersistentArrayMap.EMPTY;
        for (ISeq s = RT.seq(((IDb) db).datoms(IDb.EAVT, RT.vector(ent))); s != null; s = s.next()) {
          Object k = ((IDb) db).ident(RT.nth(s.first(), 1));
          if (!m.containsKey(k)) m = m.assoc(k, EAV.invoke(db, ent, k));
        }
        return m;
      }
    });
  }
}
