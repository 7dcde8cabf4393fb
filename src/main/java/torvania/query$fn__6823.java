package torvania;

import clojure.lang.AFunction;

/** (deftype EntityMap ...): the type, a Java class here. */
public final class query$fn__6823 extends AFunction {
  public Object invoke() {
    return torvania.query.EntityMap.class;
  }
}
