/*
 * True when Util.compare puts a before b or equal to it.
 */
package torvania;

import clojure.lang.*;

/** The predicate <= of default-ext. */
public final class query2$fn__6204 extends AFunction {
  public Object invoke(Object a, Object b) {
    return Util.compare(a, b) <= 0;
  }
}
