/*
 * Answers a CORS preflight OPTIONS request from a whitelisted origin with 200 and the allow
 * headers, and passes every other request to handler.
 */
package torvania;

import static torvania.rest$response.*;
import clojure.lang.*;

/** (wrap-cors-preflight handler): answers OPTIONS from a whitelisted origin. */
public final class rest$wrap_cors_preflight extends AFunction {
  static final Keyword OPTIONS = kw("options");

  public Object invoke(Object handler) {
    return new AFunction() {
      public Object invoke(Object req) {
        Object headers = RT.get(req, HEADERS), origin = RT.get(headers, "origin");
        if (RT.get(req, REQUEST_METHOD) != OPTIONS || !allowed(origin))
          return ((IFn) handler).invoke(req);
        // The headers the client asks for are echoed back; otherwise Accept and Content-Type are
        // allowed.
        Object allow = RT.get(headers, "access-control-request-headers");
        return RT.map(STATUS, 200, BODY, "", HEADERS, RT.map("Access-Control-Allow-Origin", origin,
            "Access-Control-Allow-Methods", "GET, POST, OPTIONS",
            "Access-Control-Allow-Headers", allow != null ? allow : "Accept, Content-Type"));
      }
    };
  }
}
