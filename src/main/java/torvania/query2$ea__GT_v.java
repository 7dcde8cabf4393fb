package torvania;

import clojure.lang.*;
import torvania.db.IDb;

/** (ea->v db e a): the value of attribute a of entity e, a set for cardinality many, nil if absent. */
public final class query2$ea__GT_v extends AFunction {
  static final Keyword CARDINALITY = Keyword.intern("db", "cardinality"), MANY = Keyword.intern("db.cardinality", "many");

  public Object invoke(Object db, Object e, Object a) {
    IDb d = (IDb) db;
    ISeq s = RT.seq(d.datoms(IDb.EAVT, RT.vector(e, a)));
    if (s == null) return null;
    if (!Util.equiv(RT.get(d.attribute(a), CARDINALITY), MANY)) return RT.nth(s.first(), 2);
    ITransientCollection vs = PersistentHashSet.EMPTY.asTransient();
    for (; s != null; s = s.next()) vs = vs.conj(RT.nth(s.first(), 2));
    return vs.persistent();
  }
}
