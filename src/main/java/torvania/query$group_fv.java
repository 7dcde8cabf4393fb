/*
 * Turns each :find element into a column spec: grouping variables stay as they are, and aggregate
 * forms become fns reducing a group's rows, each row a map from variables to values.
 */
package torvania;

import clojure.lang.*;
import java.util.*;

/** (group-fv find-clause group-clause): the find elements, aggregates as fns of a group's rows. */
public final class query$group_fv extends AFunction {
  static final List<String> OPS = List.of("count", "count-distinct", "sum", "min", "max", "avg");

  public Object invoke(Object findClause, Object groupClause) {
    ArrayList<Object> fv = new ArrayList<>();
    for (ISeq s = RT.seq(findClause); s != null; s = s.next()) {
      Object e = s.first();
      if (((List<?>) groupClause).contains(e)) {
        fv.add(e);
        continue;
      }
      // For (count ?b) op is "count" and var is ?b; only the six names in OPS are accepted.
      String op = String.valueOf(RT.first(e));
      Object var = RT.second(e);
      if (!OPS.contains(op)) {
        throw new ExceptionInfo("Unknown aggregate: " + RT.printString(e), RT.map(Keyword.intern("find"), e));
      }
      fv.add(new AFn() {
        public Object invoke(Object rows) {
          ArrayList<Object> vals = new ArrayList<>();
          for (ISeq r = RT.seq(rows); r != null; r = r.next()) vals.add(((ILookup) r.first()).valAt(var));
          switch (op) {
            case "count": return (long) vals.size();
            case "count-distinct": return (long) PersistentHashSet.create(vals).count();
            case "min": case "max":
              Object best = null;
              for (Object v : vals)
                if (best == null || Util.compare(v, best) * ("min".equals(op) ? -1 : 1) > 0) best = v;
              return best;
            default:
              Object sum = 0L;
              for (Object v : vals) sum = Numbers.add(sum, v);
              // Sum starts at 0L and adds with numeric promotion; avg divides as a double, so 1,
              // 2, 3 gives 6.0 / 3 = 2.0.
              return "sum".equals(op) ? sum : RT.doubleCast(sum) / vals.size();
          }
        }
      });
    }
    return PersistentVector.create(fv);
  }
}
