/*
 * Imports EntityMap into the current namespace and returns that class.
 */
package torvania;

import clojure.lang.*;

/** (import torvania.query.EntityMap) */
public final class query$fn__6825 extends AFunction {
  public Object invoke() {
    return ((Namespace) RT.CURRENT_NS.deref()).importClass(torvania.query.EntityMap.class);
  }
}
