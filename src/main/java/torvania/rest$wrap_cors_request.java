/*
 * Adds an Access-Control-Allow-Origin header to the handler's response when the request's origin
 * is whitelisted.
 */
package torvania;

import static torvania.rest$response.*;
import clojure.lang.*;

/** (wrap-cors-request handler): allows a whitelisted origin to read the response. */
public final class rest$wrap_cors_request extends AFunction {
  public Object invoke(Object handler) {
    return new AFunction() {
      public Object invoke(Object req) {
        Object resp = ((IFn) handler).invoke(req), origin = RT.get(RT.get(req, HEADERS), "origin");
        if (!allowed(origin)) return resp;
        // The header echoes the request's own origin, even when the whitelist matched by "*".
        return RT.assoc(resp, HEADERS, RT.assoc(RT.get(resp, HEADERS), "Access-Control-Allow-Origin", origin));
      }
    };
  }
}
