/*
 * Reads each listed parameter from its EDN text before calling handler, so handlers see data
 * instead of strings; an unreadable value answers 400.
 */
package torvania;

import static torvania.rest$response.*;
import clojure.lang.*;

/** (wrap-reading-params handler): reads the EDN parameters; 400 if unreadable. */
public final class rest$wrap_reading_params extends AFunction {
  static final Var SAFE_READ_STRING = restVar("safe-read-string");
  /**
   * Only these keys are read as EDN; other parameters stay strings.
   */
  static final String[] EDN_PARAMS = "tx-data q args e a v index start end as-of since history offset limit".split(" ");

  public Object invoke(Object handler) {
    return new AFunction() {
      public Object invoke(Object req) {
        Object params = RT.get(req, PARAMS);
        for (String k : EDN_PARAMS) {
          Object v = RT.get(params, kw(k));
          // A value that is not a string, such as one already read or a missing key, is left as it
          // is.
          if (v instanceof String) try {
            params = RT.assoc(params, kw(k), SAFE_READ_STRING.invoke(v));
          } catch (RuntimeException e) {
            // The first failing key stops the request, and the message names that key.
            return error(400, "Unreadable parameter " + k + ": " + e.getMessage());
          }
        }
        return ((IFn) handler).invoke(RT.assoc(req, PARAMS, params));
      }
    };
  }
}
