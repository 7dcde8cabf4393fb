/*
 * Turns data into a 200 response whose body is its pr-str text, typed with edn-media and utf-8,
 * and holds the vars, keywords and helpers the other handlers share. Handlers fail by throwing
 * fail's ExceptionInfo, and the router turns it into error's {:message} response. wantsHtml picks
 * between that EDN and the hiccup pages html5 renders.
 */
package torvania;

import clojure.lang.*;
import java.util.*;

/** (response data): a 200 EDN response; also the handlers' shared vars, keywords and helpers. */
public final class rest$response extends AFunction {
  static final Var RESPONSE = restVar("response"), HTML5 = restVar("html5"), EDN_MEDIA = restVar("edn-media"),
      HTML_MEDIA = restVar("html-media"), CONN = restVar("conn"), DB_URI = restVar("db-uri"),
      WINDOWED = restVar("windowed"), LIMITED = restVar("limited"), DATOM_MAP = restVar("datom->map"),
      STORAGE_MAP = restVar("storage-map"), ORIGIN_WHITELIST = restVar("origin-whitelist"),
      MATCHES = restVar("matches-origin-whitelist?"), DB = apiVar("db"), BASIS_T = apiVar("basis-t"),
      DATOMS = apiVar("datoms"), GET_DATABASE_NAMES = apiVar("get-database-names"),
      PR_STR = RT.var("clojure.core", "pr-str"), MAPV = RT.var("clojure.core", "mapv"),
      SORT = RT.var("clojure.core", "sort"), VEC = RT.var("clojure.core", "vec"),
      ESCAPE_HTML = RT.var("hiccup.util", "escape-html");
  static final Keyword STATUS = kw("status"), HEADERS = kw("headers"), BODY = kw("body"), PARAMS = kw("params"),
      DB_ALIAS = Keyword.intern("db", "alias"), BASIS_T_K = kw("basis-t"), REQUEST_METHOD = kw("request-method"),
      HREF = kw("href"), POST = kw("post"), START = kw("start"), END = kw("end"), T = kw("t"),
      ROUTE_PARAMS = kw("route-params"), TX_DATA = kw("tx-data"), DB_AFTER = kw("db-after");

  /**
   * RT.var interns the var, so these fields can be set before its namespace has loaded; its value
   * is read at each call.
   */
  static Var restVar(String name) {
    return RT.var("torvania.rest", name);
  }

  static Var apiVar(String name) {
    return RT.var("torvania.api", name);
  }

  static Keyword kw(String name) {
    return Keyword.intern(name);
  }

  public Object invoke(Object data) {
    return ok(EDN_MEDIA.deref() + "; charset=utf-8", PR_STR.invoke(data));
  }

  static Object ok(Object contentType, Object body) {
    return RT.map(STATUS, 200, HEADERS, RT.map("Content-Type", contentType), BODY, body);
  }

  /**
   * Going through RESPONSE gives error bodies the same EDN form and content type; only the status
   * is replaced.
   */
  static Object error(Object status, String msg) {
    return RT.assoc(RESPONSE.invoke(RT.map(kw("message"), msg)), STATUS, status);
  }

  static ExceptionInfo fail(int status, String msg) {
    return new ExceptionInfo(msg, RT.map(STATUS, status));
  }

  static Object dbMap(Object alias, Object basisT) {
    return RT.map(DB_ALIAS, alias, BASIS_T_K, basisT);
  }

  /**
   * m supplies the window options, such as :basis-t, :as-of, :since and :history.
   */
  static Object db(Object storage, Object dbname, Object m) {
    return WINDOWED.invoke(DB.invoke(CONN.invoke(storage, dbname)), m);
  }

  /**
   * The whitelist atom is read on each call, so a change applies to the next request.
   */
  static boolean allowed(Object origin) {
    return RT.booleanCast(MATCHES.invoke(((IDeref) ORIGIN_WHITELIST.deref()).deref(), origin));
  }

  static Object aliases() {
    // Sorted, so pages and EDN list the aliases in a stable order.
    return VEC.invoke(SORT.invoke(RT.keys(((IDeref) STORAGE_MAP.deref()).deref())));
  }

  /** Whether the request's Accept, weighed by html-media's qualities, prefers HTML to EDN. */
  static boolean wantsHtml(Object req) {
    Object accept = RT.get(RT.get(req, HEADERS), "accept");
    if (accept == null) return false;
    Map<String, Double> q = new HashMap<>();
    // Each range maps its type to its quality; a type listed twice keeps the later quality.
    for (String r : ((String) accept).split(",")) q.put(type(r), quality(r));
    double html = 0;
    // Each html-media type's own quality is weighed by the client's: for Accept
    // "text/html,application/edn;q=0.9" and html-media ["text/html"], html is 1 against 0.9, so
    // HTML wins.
    for (Object m : (List<?>) HTML_MEDIA.deref()) html = Math.max(html, quality((String) m) * quality(q, type((String) m)));
    return html > quality(q, "application/edn");
  }

  static String type(String range) {
    return range.split(";")[0].trim();
  }

  /**
   * A range with no q= has quality 1, and an unparsable q value counts as 0.
   */
  static double quality(String range) {
    for (String p : range.split(";"))
      if (p.trim().startsWith("q=")) try {
        return Double.parseDouble(p.trim().substring(2));
      } catch (NumberFormatException e) {
        return 0;
      }
    return 1;
  }

  /** q's value for type, else for its major type, else for any type, else 0. */
  static double quality(Map<String, Double> q, String type) {
    return q.getOrDefault(type, q.getOrDefault(type.replaceAll("/.*", "/*"), q.getOrDefault("*/*", 0.0)));
  }

  static Object el(String tag, Object... content) {
    // Makes the hiccup vector [:tag content...].
    return PersistentVector.create(RT.cons(kw(tag), RT.seq(content)));
  }

  static Object links(String prefix, Object names, String suffix) {
    List<Object> items = new ArrayList<>();
    for (ISeq s = RT.seq(names); s != null; s = s.next())
      items.add(el("li", el("a", RT.map(HREF, prefix + s.first() + suffix), esc(s.first()))));
    return el("ul", RT.seq(items));
  }

  static String esc(Object x) {
    // Strings are escaped as they are; other values are printed with pr-str first, so a keyword
    // shows with its colon.
    return (String) ESCAPE_HTML.invoke(x instanceof String ? x : PR_STR.invoke(x));
  }
}
