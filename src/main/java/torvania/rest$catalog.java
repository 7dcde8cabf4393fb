/*
 * Builds a handler for one storage alias. POST creates the named database and answers with its
 * alias; GET lists the storage's database names, sorted.
 */
package torvania;

import static torvania.rest$response.*;
import clojure.lang.*;

/** (catalog storage): a handler: GET the database names, POST db-name creates one. */
public final class rest$catalog extends AFunction {
  static final Var CREATE_DATABASE = apiVar("create-database");
  static final Keyword DB_NAME = kw("db-name");

  public Object invoke(Object storage) {
    return new AFunction() {
      public Object invoke(Object req) {
        if (RT.get(req, REQUEST_METHOD) == POST) {
          Object name = RT.get(RT.get(req, PARAMS), DB_NAME);
          // A missing or empty db-name is a 400.
          if (name == null || "".equals(name)) throw fail(400, "Missing db-name");
          boolean created = RT.booleanCast(CREATE_DATABASE.invoke(DB_URI.invoke(storage, name)));
          // 201 when create-database returns truthy, 200 otherwise.
          return RT.assoc(RESPONSE.invoke(RT.map(DB_ALIAS, storage + "/" + name)), STATUS, created ? 201 : 200);
        }
        Object names = VEC.invoke(SORT.invoke(GET_DATABASE_NAMES.invoke(DB_URI.invoke(storage, ""))));
        // HTML links point to /data/<storage>/<name>/-/, with t given as -.
        return wantsHtml(req) ? HTML5.invoke(el("h1", esc(storage)), links("/data/" + storage + "/", names, "/-/"))
            : RESPONSE.invoke(names);
      }
    };
  }
}
