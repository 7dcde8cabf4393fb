/*
 * Runs the EDN query q on the EDN args, pages a collection result by offset and limit, and answers
 * EDN or an HTML page showing query and result. Any argument map holding :db/alias is replaced by
 * that database, narrowed by the map's own options through windowed.
 */
package torvania;

import static torvania.rest$response.*;
import clojure.lang.*;
import java.util.*;

/** (query request): q with args, a {:db/alias "<alias>/<db>" ...} standing for that database. */
public final class rest$query extends AFunction {
  static final Var Q = apiVar("q");
  static final Keyword QK = kw("q"), ARGS = kw("args");

  public Object invoke(Object request) {
    Object params = RT.get(request, PARAMS), q = RT.get(params, QK);
    if (q == null) throw fail(400, "Missing q");
    List<Object> inputs = new ArrayList<>(List.of(q));
    for (ISeq s = RT.seq(RT.get(params, ARGS)); s != null; s = s.next()) {
      Object x = s.first(), alias = x instanceof IPersistentMap ? RT.get(x, DB_ALIAS) : null;
      if (alias != null) {
        // The limit of 2 splits only at the first "/", so "dev/my/db" gives storage "dev" and
        // database "my/db"; an alias without "/" is a 400.
        String[] p = String.valueOf(alias).split("/", 2);
        if (p.length < 2) throw fail(400, "Bad :db/alias: " + alias);
        x = db(p[0], p[1], x);
      }
      inputs.add(x);
    }
    Object result = Q.applyTo(RT.seq(inputs));
    // Only collection results are paged and made vectors; a single value passes as it is.
    if (result instanceof Collection) result = VEC.invoke(LIMITED.invoke(result, params));
    if (!wantsHtml(request)) return RESPONSE.invoke(result);
    return HTML5.invoke(el("h1", "Query"), el("pre", esc(q)), el("pre", esc(result)));
  }
}
