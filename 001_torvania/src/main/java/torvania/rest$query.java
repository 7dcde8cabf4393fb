package torvania;

import static torvania.rest$html5.el;
import static torvania.rest$html5.esc;
import clojure.lang.*;
import java.util.*;

/** (query request): q with args, each {:db/alias "<alias>/<db>" ...} in args standing for that database. */
public final class rest$query extends AFunction {
  static final Var RESPONSE = RT.var("torvania.rest", "response"), HTML5 = RT.var("torvania.rest", "html5"),
      CONN = RT.var("torvania.rest", "conn"), WINDOWED = RT.var("torvania.rest", "windowed"),
      LIMITED = RT.var("torvania.rest", "limited"), DB = RT.var("torvania.api", "db"), Q = RT.var("torvania.api", "q"),
      APPLY = RT.var("clojure.core", "apply"), VEC = RT.var("clojure.core", "vec");
  static final Keyword PARAMS = Keyword.intern("params"), QK = Keyword.intern("q"), ARGS = Keyword.intern("args"),
      STATUS = Keyword.intern("status"), DB_ALIAS = Keyword.intern("db", "alias");

  public Object invoke(Object request) {
    Object params = RT.get(request, PARAMS), q = RT.get(params, QK);
    if (q == null) throw new ExceptionInfo("Missing q", RT.map(STATUS, 400));
    List<Object> inputs = new ArrayList<>();
    for (ISeq s = RT.seq(RT.get(params, ARGS)); s != null; s = s.next()) {
      Object x = s.first(), alias = x instanceof IPersistentMap ? RT.get(x, DB_ALIAS) : null;
      if (alias != null) {
        String[] p = String.valueOf(alias).split("/", 2);
        if (p.length < 2) throw new ExceptionInfo("Bad :db/alias: " + alias, RT.map(STATUS, 400));
        x = WINDOWED.invoke(DB.invoke(CONN.invoke(p[0], p[1])), x);
      }
      inputs.add(x);
    }
    Object result = APPLY.invoke(Q, q, RT.seq(inputs));
    if (result instanceof java.util.Collection) result = VEC.invoke(LIMITED.invoke(result, params));
    if (!rest$html5.wanted(request)) return RESPONSE.invoke(result);
    return HTML5.invoke(el("h1", "Query"), el("pre", esc(q)), el("pre", esc(result)));
  }
}
