/*
 * Narrows a database by the options in m: :basis-t and then :as-of each apply as-of, :since
 * applies since, and a truthy :history switches to the history view last. Nil options are skipped.
 */
package torvania;

import static torvania.rest$response.*;
import clojure.lang.*;

/** (windowed db {:keys [basis-t as-of since history]}) */
public final class rest$windowed extends AFunction {
  static final Var AS_OF = apiVar("as-of"), SINCE = apiVar("since"), HISTORY = apiVar("history");
  static final Keyword AS_OF_K = kw("as-of"), SINCE_K = kw("since"), HISTORY_K = kw("history");

  public Object invoke(Object db, Object m) {
    // The order matters, since both :basis-t and :as-of apply and since then works on the narrowed
    // database.
    if (RT.get(m, BASIS_T_K) != null) db = AS_OF.invoke(db, RT.get(m, BASIS_T_K));
    if (RT.get(m, AS_OF_K) != null) db = AS_OF.invoke(db, RT.get(m, AS_OF_K));
    if (RT.get(m, SINCE_K) != null) db = SINCE.invoke(db, RT.get(m, SINCE_K));
    return RT.booleanCast(RT.get(m, HISTORY_K)) ? HISTORY.invoke(db) : db;
  }
}
