package torvania;

import clojure.lang.*;

/** (wrap-cors-preflight handler): answers OPTIONS from a whitelisted origin. */
public final class rest$wrap_cors_preflight extends AFunction {
  static final Var MATCHES = RT.var("torvania.rest", "matches-origin-whitelist?"),
      ORIGIN_WHITELIST = RT.var("torvania.rest", "origin-whitelist");
  static final Keyword REQUEST_METHOD = Keyword.intern("request-method"), OPTIONS = Keyword.intern("options"),
      HEADERS = Keyword.intern("headers"), STATUS = Keyword.intern("status"), BODY = Keyword.intern("body");

  public Object invoke(Object handler) {
    return new AFunction() {
      public Object invoke(Object req) {
        Object headers = RT.get(req, HEADERS), origin = RT.get(headers, "origin");
        if (RT.get(req, REQUEST_METHOD) != OPTIONS
            || !RT.booleanCast(MATCHES.invoke(((IDeref) ORIGIN_WHITELIST.deref()).deref(), origin)))
          return ((IFn) handler).invoke(req);
        Object allow = RT.get(headers, "access-control-request-headers");
        return RT.map(STATUS, 200, BODY, "", HEADERS, RT.map("Access-Control-Allow-Origin", origin,
            "Access-Control-Allow-Methods", "GET, POST, OPTIONS",
            "Access-Control-Allow-Headers", allow != null ? allow : "Accept, Content-Type"));
      }
    };
  }
}
