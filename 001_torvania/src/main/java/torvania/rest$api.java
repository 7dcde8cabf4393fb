package torvania;

import static torvania.rest$html5.el;
import static torvania.rest$html5.esc;
import clojure.lang.*;
import java.util.*;

/** (api request): the endpoints of this server. */
public final class rest$api extends AFunction {
  static final Var RESPONSE = RT.var("torvania.rest", "response"), HTML5 = RT.var("torvania.rest", "html5");
  static final String[] ENDPOINTS = {
      "GET /", "GET /api", "GET /data/", "GET /data/<alias>/", "POST /data/<alias>/ db-name",
      "POST /data/<alias>/<db>/ tx-data", "GET /data/<alias>/<db>/<t>/ (t: a basis-t, - for the latest)",
      "GET /data/<alias>/<db>/<t>/datoms index e a v | a start end, as-of since history offset limit",
      "GET /data/<alias>/<db>/<t>/entity e", "GET /api/query q args offset limit",
      "GET /events/<alias>/<db>/<t> (server-sent events {:db/alias :basis-t})"};

  public Object invoke(Object request) {
    if (!rest$html5.wanted(request)) return RESPONSE.invoke(RT.vector((Object[]) ENDPOINTS));
    List<Object> items = new ArrayList<>();
    for (String e : ENDPOINTS) items.add(el("li", esc(e)));
    return HTML5.invoke(el("h1", "API"), el("ul", RT.seq(items)));
  }
}
