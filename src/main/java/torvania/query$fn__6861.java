/*
 * Prints an EntityMap as a plain map of its attributes, with referenced entities shrunk to {:db/id
 * id} so only their ids appear.
 */
package torvania;

import clojure.lang.*;
import torvania.query.EntityMap;

/** (defmethod print-method EntityMap [e w]): {:db/id id, attr value ...}, entity values as {:db/id id}. */
public final class query$fn__6861 extends AFunction {
  static final Var PRINT_METHOD = RT.var("clojure.core", "print-method");
  static final Keyword ID = Keyword.intern("db", "id");

  /**
   * Sets are rebuilt element by element, so entities inside cardinality-many values are shrunk
   * too; other values pass through.
   */
  static Object shown(Object v) {
    if (v instanceof EntityMap) return RT.map(ID, ((EntityMap) v).valAt(ID));
    if (!(v instanceof IPersistentSet)) return v;
    ITransientCollection s = PersistentHashSet.EMPTY.asTransient();
    for (ISeq x = RT.seq(v); x != null; x = x.next()) s = s.conj(shown(x.first()));
    return s.persistent();
  }

  public Object invoke(Object e, Object w) {
    // Calling shown on e itself yields the starting {:db/id id} map.
    IPersistentMap m = (IPersistentMap) shown(e);
    for (ISeq s = RT.seq(e); s != null; s = s.next()) {
      MapEntry x = (MapEntry) s.first();
      m = m.assoc(x.key(), shown(x.val()));
    }
    return PRINT_METHOD.invoke(m, w);
  }
}
