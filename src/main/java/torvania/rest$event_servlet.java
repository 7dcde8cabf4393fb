/*
 * Builds the event servlet, whose newEventSource maps a path below /events to db-events for that
 * alias and database.
 */
package torvania;

import clojure.lang.*;
import javax.servlet.http.HttpServletRequest;
import torvania.rest.proxy$org.eclipse.jetty.servlets.EventSourceServlet$0;

/** (event-servlet): serves /events/<alias>/<db>[/<t>] with db-events. */
public final class rest$event_servlet extends AFunction {
  static final Var DB_EVENTS = RT.var("torvania.rest", "db-events");

  public Object invoke() {
    EventSourceServlet$0 servlet = new EventSourceServlet$0();
    servlet.__initClojureFnMappings(RT.map("newEventSource", new AFunction() {
      public Object invoke(Object self, Object request) {
        // Path info "/dev/mydb/42" splits to ["", "dev", "mydb", "42"], so t is 42, while
        // "/dev/mydb" or a t of "-" gives nil. A null path info becomes "null", a single part, so
        // no source is made.
        String[] p = String.valueOf(((HttpServletRequest) request).getPathInfo()).split("/");
        return p.length < 3 ? null
            : DB_EVENTS.invoke(p[1], p[2], p.length > 3 && !p[3].equals("-") ? Long.valueOf(p[3]) : null);
      }
    }));
    return servlet;
  }
}
