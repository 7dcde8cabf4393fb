/*
 * Passes f and any further arguments, given here as one seq, on to clojure.core/partial.
 */
package torvania;

import clojure.lang.*;

/** (partial f & args): as clojure.core/partial. */
public final class query$partial extends RestFn {
  static final Var PARTIAL = RT.var("clojure.core", "partial");

  public int getRequiredArity() {
    return 1;
  }

  protected Object doInvoke(Object f, Object args) {
    return PARTIAL.applyTo(RT.cons(f, args));
  }
}
