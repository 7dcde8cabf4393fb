package torvania;

import clojure.lang.*;

/** (db-uri storage dbname): the alias's storage URI plus the db name; 404 for an unknown alias. */
public final class rest$db_uri extends AFunction {
  static final Var STORAGE_MAP = RT.var("torvania.rest", "storage-map");
  static final Keyword STATUS = Keyword.intern("status");

  public Object invoke(Object storage, Object dbname) {
    Object base = RT.get(((Atom) STORAGE_MAP.deref()).deref(), storage);
    if (base == null) throw new ExceptionInfo("Unknown storage alias: " + storage, RT.map(STATUS, 404));
    return base + String.valueOf(dbname);
  }
}
