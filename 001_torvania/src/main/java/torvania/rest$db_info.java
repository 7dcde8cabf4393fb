package torvania;

import static torvania.rest$html5.el;
import static torvania.rest$html5.esc;
import clojure.lang.*;

/** (db-info storage dbname t): a handler answering {:db/alias :basis-t} of the database at t. */
public final class rest$db_info extends AFunction {
  static final Var RESPONSE = RT.var("torvania.rest", "response"), HTML5 = RT.var("torvania.rest", "html5"),
      CONN = RT.var("torvania.rest", "conn"), DB = RT.var("torvania.api", "db"),
      BASIS_T = RT.var("torvania.api", "basis-t");
  static final Keyword DB_ALIAS = Keyword.intern("db", "alias"), BASIS_T_K = Keyword.intern("basis-t");

  public Object invoke(Object storage, Object dbname, Object t) {
    return new AFunction() {
      public Object invoke(Object req) {
        Object db = DB.invoke(CONN.invoke(storage, dbname)), bt = t != null ? t : BASIS_T.invoke(db);
        String alias = storage + "/" + dbname;
        if (!rest$html5.wanted(req)) return RESPONSE.invoke(RT.map(DB_ALIAS, alias, BASIS_T_K, bt));
        return HTML5.invoke(el("h1", esc(alias)), el("p", "basis-t " + bt),
            el("h2", "datoms"), rest$html5.links("datoms?index=:", RT.vector("eavt", "aevt", "avet", "raet"), ""),
            el("form", RT.map(Keyword.intern("action"), "entity"), "entity ",
                el("input", RT.map(Keyword.intern("name"), "e")), el("input", RT.map(Keyword.intern("type"), "submit"))));
      }
    };
  }
}
