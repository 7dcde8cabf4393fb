package torvania;

import clojure.lang.*;
import torvania.db.IDb;

/** (eav db e a): the value (set for cardinality many, refs as entity maps) of attribute a of e, or nil. */
public final class query$eav extends AFunction {
  static final Var REF_VAL = RT.var("torvania.query", "ref-val");
  static final Keyword VALUE_TYPE = Keyword.intern("db", "valueType"), CARDINALITY = Keyword.intern("db", "cardinality"),
      REF = Keyword.intern("db.type", "ref"), MANY = Keyword.intern("db.cardinality", "many");

  public Object invoke(Object db, Object e, Object a) {
    Object attr = ((IDb) db).attribute(a);
    boolean ref = REF.equals(RT.get(attr, VALUE_TYPE));
    ITransientCollection vals = PersistentHashSet.EMPTY.asTransient();
    for (ISeq s = RT.seq(((IDb) db).datoms(IDb.EAVT, RT.vector(e, a))); s != null; s = s.next()) {
      Object v = REF_VAL.invoke(db, ref, RT.nth(s.first(), 2));
      if (!MANY.equals(RT.get(attr, CARDINALITY))) return v;
      vals = vals.conj(v);
    }
    Object set = vals.persistent();
    return RT.count(set) == 0 ? null : set;
  }
}
