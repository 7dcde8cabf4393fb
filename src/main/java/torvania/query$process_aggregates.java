/*
 * Leaves a query whose :find holds only plain variables unchanged; otherwise adds :fv from
 * group-fv, grouping by those variables, so [?a (count ?b)] groups by [?a].
 */
package torvania;

import clojure.lang.*;
import java.util.ArrayList;

/** (process-aggregates qmap): for a :find with aggregates, adds :fv, grouped by its plain variables. */
public final class query$process_aggregates extends AFunction {
  static final Var GROUP_FV = RT.var("torvania.query", "group-fv");
  static final Keyword FIND = Keyword.intern("find"), FV = Keyword.intern("fv");

  public Object invoke(Object qmap) {
    ArrayList<Object> plain = new ArrayList<>();
    Object find = RT.get(qmap, FIND);
    for (ISeq s = RT.seq(find); s != null; s = s.next()) if (s.first() instanceof Symbol) plain.add(s.first());
    // Equal counts mean every :find element is a symbol.
    if (plain.size() == RT.count(find)) return qmap;
    return ((IPersistentMap) qmap).assoc(FV, GROUP_FV.invoke(find, PersistentVector.create(plain)));
  }
}
