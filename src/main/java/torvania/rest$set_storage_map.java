package torvania;

import static torvania.rest$response.*;
import clojure.lang.*;

/** (set-storage-map alias-uri-map) */
public final class rest$set_storage_map extends AFunction {
  public Object invoke(Object aliasUriMap) {
    // Replaces the whole alias-to-URI map; aliases and lookups read it on the next request.
    return ((Atom) STORAGE_MAP.deref()).reset(aliasUriMap);
  }
}
