/*
 * Routes a ring request by its decoded path to a handler, checks that its HTTP method suits that
 * route, then calls it. Handlers for /data/<alias>/... are built per request from the path's
 * parts. An ExceptionInfo thrown while building or running a handler becomes an EDN error response
 * with its :status.
 */
package torvania;

import static torvania.rest$response.*;
import clojure.lang.*;

/** The routes; an ExceptionInfo becomes the response of its :status (400 without one). */
public final class rest$fn__12651 extends AFunction {
  static final Var INDEX = restVar("index"), API = restVar("api"), QUERY = restVar("query"), STORES = restVar("stores"),
      CATALOG = restVar("catalog"), DB_TRANSACT = restVar("db-transact"), DB_INFO = restVar("db-info"),
      DB_DATOMS = restVar("db-datoms"), DB_ENTITY = restVar("db-entity"), LOAD_RESOURCE = restVar("load-resource"),
      TST = restVar("tst"), REQUEST_METHOD_IN = restVar("request-method-in");
  static final Keyword URI = kw("uri"), GET = kw("get");

  public Object invoke(Object req) {
    String uri = (String) RT.get(req, URI);
    // The -1 limit keeps trailing empty parts, so "/data/dev/" gives ["", "data", "dev", ""] with
    // n 4; the trailing slash is what the /data tests below check.
    String[] p = org.eclipse.jetty.util.URIUtil.decodePath(uri).split("/", -1);
    int n = p.length;
    try {
      Object h = null;
      if (uri.equals("/")) h = INDEX;
      else if (uri.equals("/api")) h = API;
      else if (uri.equals("/api/query")) h = QUERY;
      else if (n == 3 && p[1].equals("static")) h = LOAD_RESOURCE;
      else if (n >= 3 && n <= 6 && p[1].equals("data") && (n == 6 || p[n - 1].isEmpty())) {
        if (n == 3) h = STORES;
        else if (n == 4) h = CATALOG.invoke(p[2]);
        else if (n == 5) h = DB_TRANSACT.invoke(p[2], p[3]);
        else {
          // The t part goes into :route-params, where tst reads it; tst throws 400 for a t that is
          // not a number.
          req = RT.assoc(req, ROUTE_PARAMS, RT.map(T, p[4]));
          Var v = p[5].isEmpty() ? DB_INFO : p[5].equals("datoms") ? DB_DATOMS : p[5].equals("entity") ? DB_ENTITY : null;
          if (v != null) h = v.invoke(p[2], p[3], TST.invoke(req));
        }
      }
      // An unknown last part under /data leaves v, and so h, nil, and the answer is 404.
      if (h == null) return error(404, "Not found: " + uri);
      // /data/<alias>/ takes GET and POST, /data/<alias>/<db>/ POST, the rest GET
      Object methods = n == 4 ? PersistentHashSet.create(GET, POST) : PersistentHashSet.create(n == 5 ? POST : GET);
      if (!RT.booleanCast(((IFn) REQUEST_METHOD_IN.invoke(methods)).invoke(req)))
        return error(405, "Method not allowed: " + uri);
      // load-resource also takes the file name from the path; other handlers take only the
      // request.
      return h == LOAD_RESOURCE ? LOAD_RESOURCE.invoke(req, p[2]) : ((IFn) h).invoke(req);
    } catch (ExceptionInfo e) {
      Object status = RT.get(e.getData(), STATUS);
      return error(status != null ? status : 400, e.getMessage());
    }
  }
}
