/*
 * Builds the datoms handler for one database at basis t. The t from the path replaces any basis-t
 * parameter; start or end selects get-range, otherwise get-datoms is used, and limited applies
 * offset and limit.
 */
package torvania;

import static torvania.rest$response.*;
import clojure.lang.*;

/** (db-datoms storage dbname t): a handler answering the datoms the parameters select. */
public final class rest$db_datoms extends AFunction {
  static final Var GET_DATOMS = restVar("get-datoms"), GET_RANGE = restVar("get-range"),
      DATOMS_TABLE = restVar("datoms-table");

  public Object invoke(Object storage, Object dbname, Object t) {
    return new AFunction() {
      public Object invoke(Object req) {
        Object params = RT.get(req, PARAMS), db = db(storage, dbname, RT.assoc(params, BASIS_T_K, t));
        Var get = RT.get(params, START) != null || RT.get(params, END) != null ? GET_RANGE : GET_DATOMS;
        Object datoms = LIMITED.invoke(get.invoke(params, db), params);
        // Non-HTML clients get each datom as a map.
        if (!wantsHtml(req)) return RESPONSE.invoke(MAPV.invoke(DATOM_MAP, datoms));
        return HTML5.invoke(el("h1", esc(storage + "/" + dbname), " datoms"), DATOMS_TABLE.invoke("datoms", datoms,
            new AFunction() {
              public Object invoke(Object e) {
                // In HTML, each e links to the relative entity page.
                return el("a", RT.map(HREF, "entity?e=" + e), e);
              }
            }));
      }
    };
  }
}
