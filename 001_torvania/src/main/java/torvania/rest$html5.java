package torvania;

import clojure.lang.*;
import java.util.*;

/** (html5 & forms): a 200 response of an HTML5 page whose body holds forms (hiccup). */
public final class rest$html5 extends RestFn {
  static final Var RENDER_HTML = RT.var("hiccup.compiler", "render-html"), PR_STR = RT.var("clojure.core", "pr-str"),
      HTML_MEDIA = RT.var("torvania.rest", "html-media");
  static final Keyword STATUS = Keyword.intern("status"), HEADERS = Keyword.intern("headers"),
      BODY = Keyword.intern("body");

  public int getRequiredArity() {
    return 0;
  }

  protected Object doInvoke(Object forms) {
    Object page = el("html", el("head", el("meta", RT.map(Keyword.intern("charset"), "utf-8")), el("title", "torvania"),
        el("link", RT.map(Keyword.intern("rel"), "stylesheet", Keyword.intern("href"), "/static/style.css"))),
        el("body", forms));
    return RT.map(STATUS, 200, HEADERS, RT.map("Content-Type", "text/html; charset=utf-8"),
        BODY, "<!DOCTYPE html>\n" + RENDER_HTML.invoke(page));
  }

  /** Whether the request's Accept, weighed by html-media's qualities, prefers HTML to EDN. */
  public static boolean wanted(Object req) {
    Object accept = RT.get(RT.get(req, HEADERS), "accept");
    if (accept == null) return false;
    Map<String, Double> q = new HashMap<>();
    for (String range : ((String) accept).split(",")) q.put(type(range), quality(range));
    double html = 0;
    for (ISeq s = RT.seq(HTML_MEDIA.deref()); s != null; s = s.next())
      html = Math.max(html, quality((String) s.first()) * clientQuality(q, type((String) s.first())));
    return html > clientQuality(q, "application/edn");
  }

  static String type(String range) {
    return range.split(";")[0].trim();
  }

  static double quality(String range) {
    for (String p : range.split(";"))
      if (p.trim().startsWith("q=")) try {
        return Double.parseDouble(p.trim().substring(2));
      } catch (NumberFormatException e) {
        return 0;
      }
    return 1;
  }

  static double clientQuality(Map<String, Double> q, String type) {
    Double d = q.get(type);
    if (d == null) d = q.get(type.substring(0, type.indexOf('/')) + "/*");
    if (d == null) d = q.get("*/*");
    return d == null ? 0 : d;
  }

  /** The hiccup element [:tag & content]. */
  public static Object el(String tag, Object... content) {
    Object[] a = new Object[content.length + 1];
    a[0] = Keyword.intern(tag);
    System.arraycopy(content, 0, a, 1, content.length);
    return RT.vector(a);
  }

  /** [:ul] of a link to prefix + name + suffix for each name. */
  public static Object links(String prefix, Object names, String suffix) {
    java.util.List<Object> items = new java.util.ArrayList<>();
    for (ISeq s = RT.seq(names); s != null; s = s.next())
      items.add(el("li", el("a", RT.map(Keyword.intern("href"), esc(prefix + s.first() + suffix)), esc(s.first()))));
    return el("ul", RT.seq(items));
  }

  /** x as HTML text: strings as they are, other values printed, both escaped. */
  public static String esc(Object x) {
    String s = x instanceof String ? (String) x : (String) PR_STR.invoke(x);
    return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }
}
