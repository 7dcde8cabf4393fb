/*
 * Builds a request handler for one database that looks up the entity named by the EDN parameter e,
 * reading the database as of t when t is set, and answers 400 without e or 404 for an unknown
 * entity.
 */
package torvania;

import static torvania.rest$response.*;
import clojure.lang.*;

/** (db-entity storage dbname t): a handler answering entity e. */
public final class rest$db_entity extends AFunction {
  static final Var ENTITY = apiVar("entity"), INTO = RT.var("clojure.core", "into");
  static final Keyword E = kw("e"), DB_ID = Keyword.intern("db", "id");

  public Object invoke(Object storage, Object dbname, Object t) {
    return new AFunction() {
      public Object invoke(Object req) {
        Object params = RT.get(req, PARAMS), e = RT.get(params, E);
        if (e == null) throw fail(400, "Missing e");
        // A nil t leaves :basis-t nil, which windowed skips, so the current database is read; the
        // other params, such as :as-of or :history, also narrow it.
        Object entity = ENTITY.invoke(db(storage, dbname, RT.assoc(params, BASIS_T_K, t)), e);
        if (entity == null) throw fail(404, "Unknown entity: " + e);
        // Starting from {:db/id ...} puts the id into the output next to the entity's attributes.
        Object m = INTO.invoke(RT.map(DB_ID, RT.get(entity, DB_ID)), entity);
        return wantsHtml(req) ? HTML5.invoke(el("h1", "Entity " + esc(e)), el("pre", esc(m))) : RESPONSE.invoke(m);
      }
    };
  }
}
