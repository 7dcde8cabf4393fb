package torvania;

import static torvania.rest$response.*;
import clojure.lang.*;

/** (html5 & forms): a 200 response of an HTML5 page of forms (hiccup). */
public final class rest$html5 extends RestFn {
  static final Var RENDER_HTML = RT.var("hiccup.compiler", "render-html");

  /**
   * A required arity of 0 puts every argument into the forms seq, which becomes the body's
   * content.
   */
  public int getRequiredArity() {
    return 0;
  }

  protected Object doInvoke(Object forms) {
    Object page = el("html", el("head", el("title", "torvania"),
        el("link", RT.map(kw("rel"), "stylesheet", HREF, "/static/style.css"))), el("body", forms));
    // Renders the hiccup page to HTML after a doctype line and answers it as a 200 text/html
    // response.
    return ok("text/html; charset=utf-8", "<!DOCTYPE html>\n" + RENDER_HTML.invoke(page));
  }
}
