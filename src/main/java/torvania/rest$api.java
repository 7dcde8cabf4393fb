/*
 * Lists the endpoints: as escaped preformatted text when the client wants HTML, otherwise as a
 * vector of strings passed to response.
 */
package torvania;

import static torvania.rest$response.*;
import clojure.lang.*;

/** (api request): the endpoints of this server. */
public final class rest$api extends AFunction {
  /**
   * <t> is either a basis-t or -, the form that the catalog's links use.
   */
  static final String[] ENDPOINTS = {
      "GET /", "GET /api", "GET /data/", "GET /data/<alias>/", "POST /data/<alias>/ db-name",
      "POST /data/<alias>/<db>/ tx-data", "GET /data/<alias>/<db>/<t>/ (t: basis-t or -)",
      "GET /data/<alias>/<db>/<t>/datoms index e a v | a start end, as-of since history offset limit",
      "GET /data/<alias>/<db>/<t>/entity e", "GET /api/query q args offset limit",
      "GET /events/<alias>/<db>/<t> (server-sent events)"};

  public Object invoke(Object request) {
    if (!wantsHtml(request)) return RESPONSE.invoke(RT.vector((Object[]) ENDPOINTS));
    return HTML5.invoke(el("h1", "API"), el("pre", esc(String.join("\n", ENDPOINTS))));
  }
}
