package torvania;

import static torvania.rest$response.*;
import clojure.lang.*;

/** (tst req): the path's t, nil for "-"; 400 if not a number. */
public final class rest$tst extends AFunction {
  public Object invoke(Object req) {
    Object t = RT.get(RT.get(req, ROUTE_PARAMS), T);
    if (t == null || "-".equals(t)) return null;
    try {
      return Long.valueOf((String) t);
    } catch (NumberFormatException e) {
      throw fail(400, "Bad t: " + t);
    }
  }
}
