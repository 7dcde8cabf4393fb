package torvania;

import clojure.lang.*;

/** (tst req): the t of the request's path, nil for "-" (the latest); 400 when it is no number. */
public final class rest$tst extends AFunction {
  static final Keyword ROUTE_PARAMS = Keyword.intern("route-params"), T = Keyword.intern("t"),
      STATUS = Keyword.intern("status");

  public Object invoke(Object req) {
    Object t = RT.get(RT.get(req, ROUTE_PARAMS), T);
    if (t == null || "-".equals(t)) return null;
    try {
      return Long.valueOf((String) t);
    } catch (NumberFormatException e) {
      throw new ExceptionInfo("Bad t: " + t, RT.map(STATUS, 400));
    }
  }
}
