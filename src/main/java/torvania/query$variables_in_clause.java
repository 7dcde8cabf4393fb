/*
 * Collects into a set each plain ?-prefixed symbol that appears anywhere in a clause once
 * flatten-listy has flattened it, so duplicates collapse.
 */
package torvania;

import clojure.lang.*;

/** (variables-in-clause clause): the set of ?variables in clause. */
public final class query$variables_in_clause extends AFunction {
  static final Var FLATTEN = RT.var("torvania.query", "flatten-listy");

  /**
   * ?x counts; a/?x, x and non-symbols do not.
   */
  public static boolean isVar(Object x) {
    return x instanceof Symbol && ((Symbol) x).getNamespace() == null && ((Symbol) x).getName().startsWith("?");
  }

  public Object invoke(Object clause) {
    ITransientCollection vars = PersistentHashSet.EMPTY.asTransient();
    for (ISeq s = RT.seq(FLATTEN.invoke(clause)); s != null; s = s.next()) {
      if (isVar(s.first())) vars = vars.conj(s.first());
    }
    return vars.persistent();
  }
}
