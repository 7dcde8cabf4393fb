package torvania;

import clojure.lang.AFunction;
import clojure.lang.Namespace;
import clojure.lang.RT;

/** (import torvania.query.EntityMap) */
public final class query$fn__6825 extends AFunction {
  public Object invoke() {
    return ((Namespace) RT.CURRENT_NS.deref()).importClass(torvania.query.EntityMap.class);
  }
}
