package torvania;

import static torvania.rest$response.*;
import clojure.lang.*;

/** (defonce storage-map (atom {})): alias -> storage URI without the db name. */
public final class rest$fn__12152 extends AFunction {
  public Object invoke() {
    if (!STORAGE_MAP.hasRoot()) STORAGE_MAP.bindRoot(new Atom(PersistentArrayMap.EMPTY));
    return null;
  }
}
