/*
 * Starts Jetty on port, with the routes servlet for every path and the event servlet for /events/,
 * and returns the running server.
 */
package torvania;

import clojure.lang.*;
import javax.servlet.Servlet;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.*;

/** (start port): a started Jetty with the routes at / and the events at /events/. */
public final class rest$start extends AFunction {
  static final Var SERVLET = RT.var("torvania.rest", "servlet"), ROUTES = RT.var("torvania.rest", "routes"),
      EVENT_SERVLET = RT.var("torvania.rest", "event-servlet");

  public Object invoke(Object port) {
    // String.valueOf lets port be a number or a string.
    Server server = new Server(Integer.parseInt(String.valueOf(port)));
    ServletContextHandler context = new ServletContextHandler(server, "/");
    context.addServlet(new ServletHolder((Servlet) SERVLET.invoke(ROUTES)), "/*");
    ServletHolder events = new ServletHolder((Servlet) EVENT_SERVLET.invoke());
    // Event streams stay open after the request returns, which the event servlet does
    // asynchronously.
    events.setAsyncSupported(true);
    context.addServlet(events, "/events/*");
    try {
      server.start();
    } catch (Exception e) {
      // sneakyThrow rethrows the checked exception as it is, without wrapping it.
      throw Util.sneakyThrow(e);
    }
    return server;
  }
}
