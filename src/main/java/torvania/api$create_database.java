/*
 * Splits the uri into protocol, storage and db name, resolves the transactor endpoint from the
 * first two, and sends that endpoint a create-database request naming the third; the request's
 * answer is returned as is.
 */
package torvania;

import clojure.lang.*;
import torvania.api.Connection;

/** (create-database uri): false if it existed. */
public final class api$create_database extends AFunction {
  static final Var REQUEST = RT.var("torvania.reconnector2", "request");
  static final Keyword OP = Keyword.intern("op"), CREATE_DATABASE = Keyword.intern("create-database"),
      DB_NAME = Keyword.intern("db-name");

  public Object invoke(Object uri) {
    String[] u = Connection.parse(uri);
    return REQUEST.invoke(Connection.endpoint(u[0], u[1]), RT.map(OP, CREATE_DATABASE, DB_NAME, u[2]));
  }
}
