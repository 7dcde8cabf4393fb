package torvania;

import clojure.lang.*;

/** (set-storage-map alias-uri-map) */
public final class rest$set_storage_map extends AFunction {
  static final Var STORAGE_MAP = RT.var("torvania.rest", "storage-map");

  public Object invoke(Object aliasUriMap) {
    return ((Atom) STORAGE_MAP.deref()).reset(aliasUriMap);
  }
}
