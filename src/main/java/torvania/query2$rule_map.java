package torvania;

import clojure.lang.*;

/** (rule-map rules): rule name to the vector of its rules [(name ?a ..) clause ..], each one body. */
public final class query2$rule_map extends AFunction {
  static final Var GROUP_BY = RT.var("clojure.core", "group-by"), FFIRST = RT.var("clojure.core", "ffirst");

  public Object invoke(Object rules) {
    return GROUP_BY.invoke(FFIRST.getRawRoot(), rules);
  }
}
