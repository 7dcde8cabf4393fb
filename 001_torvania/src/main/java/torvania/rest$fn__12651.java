package torvania;

import clojure.lang.*;

/** The routes: each path to its handler, guarded by request-method-in; an ExceptionInfo becomes the
 *  response of its :status (400 without one), with its message. */
public final class rest$fn__12651 extends AFunction {
  static final Var INDEX = RT.var("torvania.rest", "index"), API = RT.var("torvania.rest", "api"),
      QUERY = RT.var("torvania.rest", "query"), STORES = RT.var("torvania.rest", "stores"),
      CATALOG = RT.var("torvania.rest", "catalog"), DB_TRANSACT = RT.var("torvania.rest", "db-transact"),
      DB_INFO = RT.var("torvania.rest", "db-info"), DB_DATOMS = RT.var("torvania.rest", "db-datoms"),
      DB_ENTITY = RT.var("torvania.rest", "db-entity"), LOAD_RESOURCE = RT.var("torvania.rest", "load-resource"),
      TST = RT.var("torvania.rest", "tst"), REQUEST_METHOD_IN = RT.var("torvania.rest", "request-method-in");
  static final Keyword URI = Keyword.intern("uri"), ROUTE_PARAMS = Keyword.intern("route-params"),
      T = Keyword.intern("t"), STATUS = Keyword.intern("status");
  static final IPersistentSet GET = PersistentHashSet.create(Keyword.intern("get")),
      POST = PersistentHashSet.create(Keyword.intern("post")),
      GET_POST = PersistentHashSet.create(Keyword.intern("get"), Keyword.intern("post"));

  public Object invoke(Object req) {
    String uri = (String) RT.get(req, URI);
    String[] p = uri.split("/", -1);
    int n = p.length;
    try {
      Object h = null;
      IPersistentSet methods = GET;
      if (uri.equals("/")) h = INDEX;
      else if (uri.equals("/api")) h = API;
      else if (uri.equals("/api/query")) h = QUERY;
      else if (n == 3 && p[1].equals("static")) h = new AFunction() {
        public Object invoke(Object r) {
          return LOAD_RESOURCE.invoke(r, p[2]);
        }
      };
      else if (n >= 3 && n <= 6 && p[1].equals("data") && (n == 6 || p[n - 1].isEmpty())) {
        if (n == 3) h = STORES;
        else if (n == 4) {
          h = CATALOG.invoke(p[2]);
          methods = GET_POST;
        } else if (n == 5) {
          h = DB_TRANSACT.invoke(p[2], p[3]);
          methods = POST;
        } else if (n == 6) {
          req = RT.assoc(req, ROUTE_PARAMS, RT.map(T, p[4]));
          Var v = p[5].isEmpty() ? DB_INFO : p[5].equals("datoms") ? DB_DATOMS : p[5].equals("entity") ? DB_ENTITY : null;
          if (v != null) h = v.invoke(p[2], p[3], TST.invoke(req));
        }
      }
      if (h == null) return rest$response.error(404, "Not found: " + uri);
      if (!RT.booleanCast(((IFn) REQUEST_METHOD_IN.invoke(methods)).invoke(req)))
        return rest$response.error(405, "Method not allowed: " + uri);
      return ((IFn) h).invoke(req);
    } catch (ExceptionInfo e) {
      Object status = RT.get(e.getData(), STATUS);
      return rest$response.error(status != null ? status : 400, e.getMessage());
    } catch (Exception e) {
      return rest$response.error(500, String.valueOf(e));
    }
  }
}
