package torvania;

import static torvania.rest$html5.el;
import static torvania.rest$html5.esc;
import clojure.lang.*;

/** (db-datoms storage dbname t): a handler answering datoms (get-datoms, or get-range for start / end),
 *  windowed and limited by the parameters. */
public final class rest$db_datoms extends AFunction {
  static final Var RESPONSE = RT.var("torvania.rest", "response"), HTML5 = RT.var("torvania.rest", "html5"),
      CONN = RT.var("torvania.rest", "conn"), WINDOWED = RT.var("torvania.rest", "windowed"),
      LIMITED = RT.var("torvania.rest", "limited"), GET_DATOMS = RT.var("torvania.rest", "get-datoms"),
      GET_RANGE = RT.var("torvania.rest", "get-range"), DATOMS_TABLE = RT.var("torvania.rest", "datoms-table"),
      DATOM_MAP = RT.var("torvania.rest", "datom->map"), DB = RT.var("torvania.api", "db"),
      MAPV = RT.var("clojure.core", "mapv");
  static final Keyword PARAMS = Keyword.intern("params"), BASIS_T = Keyword.intern("basis-t"),
      START = Keyword.intern("start"), END = Keyword.intern("end");

  public Object invoke(Object storage, Object dbname, Object t) {
    return new AFunction() {
      public Object invoke(Object req) {
        Object params = RT.get(req, PARAMS);
        Object db = WINDOWED.invoke(DB.invoke(CONN.invoke(storage, dbname)), RT.assoc(params, BASIS_T, t));
        Var get = RT.get(params, START) != null || RT.get(params, END) != null ? GET_RANGE : GET_DATOMS;
        Object datoms = LIMITED.invoke(get.invoke(params, db), params);
        if (!rest$html5.wanted(req)) return RESPONSE.invoke(MAPV.invoke(DATOM_MAP, datoms));
        return HTML5.invoke(el("h1", esc(storage + "/" + dbname), " datoms"), DATOMS_TABLE.invoke("datoms", datoms,
            new AFunction() {
              public Object invoke(Object e) {
                return el("a", RT.map(Keyword.intern("href"), "entity?e=" + e), e);
              }
            }));
      }
    };
  }
}
