/*
 * Wraps a ring handler in an HttpServlet whose service method, from ring's make-service-method,
 * turns each servlet request into a ring request and writes the handler's response back.
 */
package torvania;

import clojure.lang.*;
import torvania.rest.proxy$javax.servlet.http.HttpServlet$0;

/** (servlet handler): an HttpServlet serving the ring handler. */
public final class rest$servlet extends AFunction {
  static final Var MAKE_SERVICE_METHOD = RT.var("ring.util.servlet", "make-service-method");

  public Object invoke(Object handler) {
    HttpServlet$0 servlet = new HttpServlet$0();
    servlet.__initClojureFnMappings(RT.map("service", MAKE_SERVICE_METHOD.invoke(handler)));
    return servlet;
  }
}
