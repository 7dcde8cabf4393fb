package torvania;

import clojure.lang.*;
import torvania.db.IDb;

/** (eav db e a): the value of attribute a of entity e (a set for cardinality many; refs as entity
 *  maps), or nil. */
public final class query$eav extends AFunction {
  static final Var REF_VAL = RT.var("torvania.query", "ref-val");
  static final Keyword EAVT = Keyword.intern("eavt"), VALUE_TYPE = Keyword.intern("db", "valueType"),
      CARDINALITY = Keyword.intern("db", "cardinality"), ID = Keyword.intern("db", "id"),
      REF = Keyword.intern("db.type", "ref"), MANY = Keyword.intern("db.cardinality", "many");

  public Object invoke(Object db, Object e, Object a) {
    Object attr = ((IDb) db).attribute(a);
    if (attr == null) return null;
    boolean ref = REF.equals(RT.get(attr, VALUE_TYPE));
    ITransientCollection vals = PersistentHashSet.EMPTY.asTransient();
    for (ISeq s = RT.seq(((IDb) db).datoms(EAVT, RT.vector(e, RT.get(attr, ID)))); s != null; s = s.next()) {
      Object v = REF_VAL.invoke(db, ref, RT.nth(s.first(), 2));
      if (!MANY.equals(RT.get(attr, CARDINALITY))) return v;
      vals = vals.conj(v);
    }
    Object set = vals.persistent();
    return RT.count(set) == 0 ? null : set;
  }
}
