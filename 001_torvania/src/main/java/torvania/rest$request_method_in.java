package torvania;

import clojure.lang.*;

/** (request-method-in method-set): a predicate of a request, true when its method is in method-set. */
public final class rest$request_method_in extends AFunction {
  static final Keyword REQUEST_METHOD = Keyword.intern("request-method");

  public Object invoke(Object methodSet) {
    return new AFunction() {
      public Object invoke(Object req) {
        return ((IPersistentSet) methodSet).contains(RT.get(req, REQUEST_METHOD));
      }
    };
  }
}
