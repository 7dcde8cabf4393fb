/*
 * Answers the root: EDN clients get the storage aliases and the API path, and HTML clients get
 * links to each /data/<alias>/ and to /api.
 */
package torvania;

import static torvania.rest$response.*;
import clojure.lang.*;

/** (index request): the root page. */
public final class rest$index extends AFunction {
  public Object invoke(Object request) {
    if (!wantsHtml(request)) return RESPONSE.invoke(RT.map(kw("storages"), aliases(), kw("api"), "/api"));
    return HTML5.invoke(el("h1", "torvania"), links("/data/", aliases(), "/"),
        el("p", el("a", RT.map(HREF, "/api"), "API")));
  }
}
