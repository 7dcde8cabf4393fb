/*
 * Scans the avet datoms of attribute a and keeps those whose value, the datom's third element,
 * lies in [start, end); without a it answers 400. The loop stops at the first value at or past
 * end, so it assumes values arrive in ascending order.
 */
package torvania;

import static torvania.rest$response.*;
import clojure.lang.*;
import java.util.*;
import torvania.index.DatomOrder;

/** (get-range params db): the :avet datoms of a with start <= v < end. */
public final class rest$get_range extends AFunction {
  static final Keyword A = kw("a"), AVET = kw("avet");

  public Object invoke(Object params, Object db) {
    Object a = RT.get(params, A), start = RT.get(params, START), end = RT.get(params, END);
    if (a == null) throw fail(400, "Missing a");
    List<Object> ds = new ArrayList<>();
    for (ISeq s = RT.seq(DATOMS.invoke(db, AVET, a)); s != null; s = s.next()) {
      Object v = RT.nth(s.first(), 2);
      if (end != null && DatomOrder.compareValues(v, end) >= 0) break;
      if (start == null || DatomOrder.compareValues(v, start) >= 0) ds.add(s.first());
    }
    return RT.seq(ds);
  }
}
