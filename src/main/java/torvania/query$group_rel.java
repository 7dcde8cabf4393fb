/*
 * Groups a relation's rows by the values of fv's symbol columns and emits one vector per group,
 * with aggregate fns applied to that group's rows.
 */
package torvania;

import clojure.lang.*;
import java.util.*;

/** (group-rel fv rel): one tuple per group of rel by fv's variables: their values and fv's aggregates. */
public final class query$group_rel extends AFunction {
  public Object invoke(Object fv, Object rel) {
    IPersistentVector f = (IPersistentVector) fv;
    // Insertion order keeps groups in the order their first row appears.
    LinkedHashMap<List<Object>, List<Object>> groups = new LinkedHashMap<>();
    for (ISeq s = RT.seq(rel); s != null; s = s.next()) {
      List<Object> key = new ArrayList<>();
      for (int i = 0; i < f.count(); i++) if (f.nth(i) instanceof Symbol) key.add(((ILookup) s.first()).valAt(f.nth(i)));
      groups.computeIfAbsent(key, k -> new ArrayList<>()).add(s.first());
    }
    ArrayList<Object> out = new ArrayList<>();
    for (List<Object> rows : groups.values()) {
      Object[] t = new Object[f.count()];
      for (int i = 0; i < t.length; i++) {
        Object e = f.nth(i);
        // Symbol columns come from the first row, shared by the whole group; rows {?a 1}, {?a 1},
        // {?a 2} under [?a count] give [1 2] and [2 1].
        t[i] = e instanceof Symbol ? ((ILookup) rows.get(0)).valAt(e) : ((IFn) e).invoke(PersistentVector.create(rows));
      }
      out.add(PersistentVector.create(t));
    }
    return PersistentVector.create(out);
  }
}
