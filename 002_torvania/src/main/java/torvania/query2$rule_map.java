package torvania;

import clojure.lang.*;

/** (rule-map rules): rule name to the vector of its rules [(name ?a ..) clause ..], each one body. */
public final class query2$rule_map extends AFunction {
  public Object invoke(Object rules) {
    Object m = PersistentHashMap.EMPTY;
    for (ISeq s = RT.seq(rules); s != null; s = s.next()) {
      Object name = RT.first(RT.first(s.first()));
      m = RT.assoc(m, name, RT.conj((IPersistentCollection) RT.get(m, name, PersistentVector.EMPTY), s.first()));
    }
    return m;
  }
}
