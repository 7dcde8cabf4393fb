package torvania;

import clojure.lang.*;

/** (conn storage dbname): the peer connection to the database; 404 for a database the storage lacks. */
public final class rest$conn extends AFunction {
  static final Var DB_URI = RT.var("torvania.rest", "db-uri");
  static final Var CONNECT = RT.var("torvania.api", "connect");
  static final Var GET_DATABASE_NAMES = RT.var("torvania.api", "get-database-names");
  static final Keyword STATUS = Keyword.intern("status");

  public Object invoke(Object storage, Object dbname) {
    Object uri = DB_URI.invoke(storage, dbname);
    try {
      return CONNECT.invoke(uri);
    } catch (RuntimeException e) {
      for (ISeq s = RT.seq(GET_DATABASE_NAMES.invoke(DB_URI.invoke(storage, ""))); s != null; s = s.next())
        if (s.first().equals(dbname)) throw e;
      throw new ExceptionInfo("Unknown database: " + storage + "/" + dbname, RT.map(STATUS, 404));
    }
  }
}
