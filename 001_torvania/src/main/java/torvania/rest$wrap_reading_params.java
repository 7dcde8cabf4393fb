package torvania;

import clojure.lang.*;

/** (wrap-reading-params handler): reads the EDN parameters with safe-read-string; 400 when one is unreadable. */
public final class rest$wrap_reading_params extends AFunction {
  static final Var SAFE_READ_STRING = RT.var("torvania.rest", "safe-read-string");
  static final Keyword PARAMS = Keyword.intern("params");
  static final Keyword[] EDN_PARAMS = {Keyword.intern("tx-data"), Keyword.intern("q"), Keyword.intern("args"),
      Keyword.intern("e"), Keyword.intern("a"), Keyword.intern("v"), Keyword.intern("index"), Keyword.intern("start"),
      Keyword.intern("end"), Keyword.intern("as-of"), Keyword.intern("since"), Keyword.intern("history"),
      Keyword.intern("offset"), Keyword.intern("limit")};

  public Object invoke(Object handler) {
    return new AFunction() {
      public Object invoke(Object req) {
        Object params = RT.get(req, PARAMS);
        for (Keyword k : EDN_PARAMS) {
          Object v = RT.get(params, k);
          if (!(v instanceof String)) continue;
          try {
            params = RT.assoc(params, k, SAFE_READ_STRING.invoke(v));
          } catch (RuntimeException e) {
            return rest$response.error(400, "Unreadable parameter " + k.getName() + ": " + e.getMessage());
          }
        }
        return ((IFn) handler).invoke(RT.assoc(req, PARAMS, params));
      }
    };
  }
}
