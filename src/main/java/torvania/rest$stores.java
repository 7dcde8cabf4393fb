/*
 * Lists the sorted storage aliases: an EDN vector, or an HTML page linking each to /data/<alias>/.
 */
package torvania;

import static torvania.rest$response.*;
import clojure.lang.*;

/** (stores request): the storage aliases. */
public final class rest$stores extends AFunction {
  public Object invoke(Object request) {
    if (!wantsHtml(request)) return RESPONSE.invoke(aliases());
    return HTML5.invoke(el("h1", "Storages"), links("/data/", aliases(), "/"));
  }
}
