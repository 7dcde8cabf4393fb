/*
 * Renders datoms as an HTML table with a header row and then one row per datom. Each cell except e
 * is escaped; e is whatever markup ecell returns, so callers can make it a link.
 */
package torvania;

import static torvania.rest$response.*;
import clojure.lang.*;
import java.util.*;

/** (datoms-table id datoms ecell): a [:table] of the datoms, e shown by (ecell e). */
public final class rest$datoms_table extends AFunction {
  public Object invoke(Object id, Object datoms, Object ecell) {
    List<Object> rows = new ArrayList<>();
    rows.add(el("tr", el("th", "e"), el("th", "a"), el("th", "v"), el("th", "tx"), el("th", "added")));
    for (ISeq s = RT.seq(datoms); s != null; s = s.next()) {
      Object d = s.first();
      rows.add(el("tr", el("td", ((IFn) ecell).invoke(RT.nth(d, 0))), el("td", esc(RT.nth(d, 1))),
          el("td", esc(RT.nth(d, 2))), el("td", esc(RT.nth(d, 3))), el("td", esc(RT.nth(d, 4)))));
    }
    return el("table", RT.map(kw("id"), id), RT.seq(rows));
  }
}
