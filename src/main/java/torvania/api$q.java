/*
 * The query is the one required argument, and any further inputs reach torvania.query/q together
 * as a single seq.
 */
package torvania;

import clojure.lang.*;

/** (q query & inputs) */
public final class api$q extends RestFn {
  static final Var Q = RT.var("torvania.query", "q");

  public int getRequiredArity() {
    return 1;
  }

  protected Object doInvoke(Object query, Object inputs) {
    return Q.invoke(query, inputs);
  }
}
