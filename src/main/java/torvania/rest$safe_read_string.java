package torvania;

import clojure.lang.*;

/** (safe-read-string str): one EDN form, nothing evaluated. */
public final class rest$safe_read_string extends AFunction {
  static final Var READ_STRING = RT.var("clojure.edn", "read-string");

  public Object invoke(Object str) {
    return READ_STRING.invoke(str);
  }
}
