package torvania;

import clojure.lang.*;

/** (with q substitutions): q with each variable of substitutions replaced by its value. */
public final class query2$with extends AFunction {
  static final Var POSTWALK_REPLACE = RT.var("clojure.walk", "postwalk-replace");

  public Object invoke(Object q, Object substitutions) {
    return POSTWALK_REPLACE.invoke(substitutions, q);
  }
}
