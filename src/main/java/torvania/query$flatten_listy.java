package torvania;

import clojure.lang.*;

/** (flatten-listy x): the atoms of x, descending into lists and vectors. */
public final class query$flatten_listy extends AFunction {
  static final Var FLATTEN = RT.var("clojure.core", "flatten");

  public Object invoke(Object x) {
    return x instanceof Sequential ? FLATTEN.invoke(x) : RT.list(x);
  }
}
