package torvania;

import static torvania.rest$html5.el;
import static torvania.rest$html5.esc;
import clojure.lang.*;

/** (db-entity storage dbname t): a handler answering the attributes of entity e. */
public final class rest$db_entity extends AFunction {
  static final Var RESPONSE = RT.var("torvania.rest", "response"), HTML5 = RT.var("torvania.rest", "html5"),
      CONN = RT.var("torvania.rest", "conn"), WINDOWED = RT.var("torvania.rest", "windowed"),
      DB = RT.var("torvania.api", "db"), ENTITY = RT.var("torvania.api", "entity"), INTO = RT.var("clojure.core", "into");
  static final Keyword PARAMS = Keyword.intern("params"), BASIS_T = Keyword.intern("basis-t"), E = Keyword.intern("e"),
      STATUS = Keyword.intern("status"), DB_ID = Keyword.intern("db", "id");

  public Object invoke(Object storage, Object dbname, Object t) {
    return new AFunction() {
      public Object invoke(Object req) {
        Object params = RT.get(req, PARAMS), e = RT.get(params, E);
        if (e == null) throw new ExceptionInfo("Missing e", RT.map(STATUS, 400));
        Object db = WINDOWED.invoke(DB.invoke(CONN.invoke(storage, dbname)), RT.assoc(params, BASIS_T, t));
        Object entity = ENTITY.invoke(db, e);
        if (entity == null) throw new ExceptionInfo("Unknown entity: " + e, RT.map(STATUS, 404));
        Object m = INTO.invoke(RT.map(DB_ID, RT.get(entity, DB_ID)), entity);
        if (!rest$html5.wanted(req)) return RESPONSE.invoke(m);
        return HTML5.invoke(el("h1", "Entity " + esc(e)), el("pre", esc(m)));
      }
    };
  }
}
