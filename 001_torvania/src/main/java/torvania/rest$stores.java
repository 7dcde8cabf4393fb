package torvania;

import static torvania.rest$html5.el;
import clojure.lang.*;

/** (stores request): the storage aliases. */
public final class rest$stores extends AFunction {
  static final Var RESPONSE = RT.var("torvania.rest", "response"), HTML5 = RT.var("torvania.rest", "html5"),
      STORAGE_MAP = RT.var("torvania.rest", "storage-map"), SORT = RT.var("clojure.core", "sort"),
      KEYS = RT.var("clojure.core", "keys"), VEC = RT.var("clojure.core", "vec");

  public Object invoke(Object request) {
    Object aliases = VEC.invoke(SORT.invoke(KEYS.invoke(((IDeref) STORAGE_MAP.deref()).deref())));
    if (!rest$html5.wanted(request)) return RESPONSE.invoke(aliases);
    return HTML5.invoke(el("h1", "Storages"), rest$html5.links("/data/", aliases, "/"));
  }
}
