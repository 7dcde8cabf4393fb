package torvania;

import static torvania.rest$html5.el;
import clojure.lang.*;

/** (catalog storage): a handler: GET the storage's database names, POST db-name a new database. */
public final class rest$catalog extends AFunction {
  static final Var RESPONSE = RT.var("torvania.rest", "response"), HTML5 = RT.var("torvania.rest", "html5"),
      DB_URI = RT.var("torvania.rest", "db-uri"), CREATE_DATABASE = RT.var("torvania.api", "create-database"),
      GET_DATABASE_NAMES = RT.var("torvania.api", "get-database-names"), SORT = RT.var("clojure.core", "sort"),
      VEC = RT.var("clojure.core", "vec");
  static final Keyword REQUEST_METHOD = Keyword.intern("request-method"), POST = Keyword.intern("post"),
      PARAMS = Keyword.intern("params"), DB_NAME = Keyword.intern("db-name"), STATUS = Keyword.intern("status"),
      DB_ALIAS = Keyword.intern("db", "alias");

  public Object invoke(Object storage) {
    return new AFunction() {
      public Object invoke(Object req) {
        if (RT.get(req, REQUEST_METHOD) == POST) {
          Object name = RT.get(RT.get(req, PARAMS), DB_NAME);
          if (name == null || "".equals(name)) throw new ExceptionInfo("Missing db-name", RT.map(STATUS, 400));
          boolean created = RT.booleanCast(CREATE_DATABASE.invoke(DB_URI.invoke(storage, name)));
          return RT.assoc(RESPONSE.invoke(RT.map(DB_ALIAS, storage + "/" + name)), STATUS, created ? 201 : 200);
        }
        Object names = VEC.invoke(SORT.invoke(GET_DATABASE_NAMES.invoke(DB_URI.invoke(storage, ""))));
        if (!rest$html5.wanted(req)) return RESPONSE.invoke(names);
        return HTML5.invoke(el("h1", rest$html5.esc(storage)), rest$html5.links("/data/" + storage + "/", names, "/-/"));
      }
    };
  }
}
