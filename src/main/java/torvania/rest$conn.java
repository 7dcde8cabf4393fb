/*
 * Connects to storage/dbname. If the connection fails, the exception is rethrown unchanged when
 * the name is among the storage's databases; otherwise it becomes a 404.
 */
package torvania;

import static torvania.rest$response.*;
import clojure.lang.*;

/** (conn storage dbname): the peer connection; 404 for an unknown database. */
public final class rest$conn extends AFunction {
  static final Var CONNECT = apiVar("connect");

  public Object invoke(Object storage, Object dbname) {
    try {
      return CONNECT.invoke(DB_URI.invoke(storage, dbname));
    } catch (RuntimeException e) {
      if (PersistentHashSet.create(RT.seq(GET_DATABASE_NAMES.invoke(DB_URI.invoke(storage, "")))).contains(dbname)) throw e;
      throw fail(404, "Unknown database: " + storage + "/" + dbname);
    }
  }
}
