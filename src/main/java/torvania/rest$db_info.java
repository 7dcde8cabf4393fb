/*
 * Builds a handler describing one database: its storage/dbname alias and basis-t, taken from the
 * path's t when given, otherwise read from the current database. HTML clients also get links to
 * the four datom indexes.
 */
package torvania;

import static torvania.rest$response.*;
import clojure.lang.*;

/** (db-info storage dbname t): a handler answering {:db/alias :basis-t}. */
public final class rest$db_info extends AFunction {
  public Object invoke(Object storage, Object dbname, Object t) {
    return new AFunction() {
      public Object invoke(Object req) {
        Object db = DB.invoke(CONN.invoke(storage, dbname)), bt = t != null ? t : BASIS_T.invoke(db);
        String alias = storage + "/" + dbname;
        if (!wantsHtml(req)) return RESPONSE.invoke(dbMap(alias, bt));
        return HTML5.invoke(el("h1", esc(alias)), el("p", "basis-t " + bt),
            links("datoms?index=:", RT.vector("eavt", "aevt", "avet", "raet"), ""));
      }
    };
  }
}
