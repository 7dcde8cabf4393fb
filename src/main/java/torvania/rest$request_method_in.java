package torvania;

import static torvania.rest$response.*;
import clojure.lang.*;

/** (request-method-in method-set): a predicate: the request's method is in method-set. */
public final class rest$request_method_in extends AFunction {
  public Object invoke(Object methodSet) {
    return new AFunction() {
      public Object invoke(Object req) {
        return ((IPersistentSet) methodSet).contains(RT.get(req, REQUEST_METHOD));
      }
    };
  }
}
