package torvania;

import clojure.lang.*;

/** (wrap-cors-request handler): allows a whitelisted origin to read the response. */
public final class rest$wrap_cors_request extends AFunction {
  static final Var MATCHES = RT.var("torvania.rest", "matches-origin-whitelist?"),
      ORIGIN_WHITELIST = RT.var("torvania.rest", "origin-whitelist");
  static final Keyword HEADERS = Keyword.intern("headers");

  public Object invoke(Object handler) {
    return new AFunction() {
      public Object invoke(Object req) {
        Object resp = ((IFn) handler).invoke(req), origin = RT.get(RT.get(req, HEADERS), "origin");
        if (!RT.booleanCast(MATCHES.invoke(((IDeref) ORIGIN_WHITELIST.deref()).deref(), origin))) return resp;
        return RT.assoc(resp, HEADERS, RT.assoc(RT.get(resp, HEADERS), "Access-Control-Allow-Origin", origin));
      }
    };
  }
}
