package torvania;

import static torvania.rest$response.*;
import clojure.lang.*;

/** (db-uri storage dbname): the alias's storage URI plus the db name; 404 for an unknown alias. */
public final class rest$db_uri extends AFunction {
  public Object invoke(Object storage, Object dbname) {
    Object base = RT.get(((IDeref) STORAGE_MAP.deref()).deref(), storage);
    if (base == null) throw fail(404, "Unknown storage alias: " + storage);
    return base + String.valueOf(dbname);
  }
}
