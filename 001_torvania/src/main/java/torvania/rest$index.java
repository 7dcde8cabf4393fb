package torvania;

import static torvania.rest$html5.el;
import clojure.lang.*;

/** (index request): the root page, linking to the storages and the API. */
public final class rest$index extends AFunction {
  static final Var RESPONSE = RT.var("torvania.rest", "response"), HTML5 = RT.var("torvania.rest", "html5"),
      STORAGE_MAP = RT.var("torvania.rest", "storage-map"), SORT = RT.var("clojure.core", "sort"),
      KEYS = RT.var("clojure.core", "keys"), VEC = RT.var("clojure.core", "vec");
  static final Keyword STORAGES = Keyword.intern("storages"), API = Keyword.intern("api");

  public Object invoke(Object request) {
    Object aliases = VEC.invoke(SORT.invoke(KEYS.invoke(((IDeref) STORAGE_MAP.deref()).deref())));
    if (!rest$html5.wanted(request)) return RESPONSE.invoke(RT.map(STORAGES, aliases, API, "/api"));
    return HTML5.invoke(el("h1", "torvania"), el("h2", "Storages"), rest$html5.links("/data/", aliases, "/"),
        el("p", el("a", RT.map(Keyword.intern("href"), "/api"), "API")));
  }
}
