package torvania;

import clojure.lang.*;

/** (defonce storage-map (atom {})): alias -> storage URI without the db name. */
public final class rest$fn__12152 extends AFunction {
  static final Var STORAGE_MAP = RT.var("torvania.rest", "storage-map");

  public Object invoke() {
    if (!STORAGE_MAP.hasRoot()) STORAGE_MAP.bindRoot(new Atom(PersistentArrayMap.EMPTY));
    return null;
  }
}
