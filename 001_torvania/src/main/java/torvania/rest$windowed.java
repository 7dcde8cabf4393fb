package torvania;

import clojure.lang.*;

/** (windowed db {:keys [basis-t as-of since history]}) */
public final class rest$windowed extends AFunction {
  static final Var AS_OF = RT.var("torvania.api", "as-of"), SINCE = RT.var("torvania.api", "since"),
      HISTORY = RT.var("torvania.api", "history");
  static final Keyword BASIS_T = Keyword.intern("basis-t"), AS_OF_K = Keyword.intern("as-of"),
      SINCE_K = Keyword.intern("since"), HISTORY_K = Keyword.intern("history");

  public Object invoke(Object db, Object m) {
    if (RT.get(m, BASIS_T) != null) db = AS_OF.invoke(db, RT.get(m, BASIS_T));
    if (RT.get(m, AS_OF_K) != null) db = AS_OF.invoke(db, RT.get(m, AS_OF_K));
    if (RT.get(m, SINCE_K) != null) db = SINCE.invoke(db, RT.get(m, SINCE_K));
    return RT.booleanCast(RT.get(m, HISTORY_K)) ? HISTORY.invoke(db) : db;
  }
}
