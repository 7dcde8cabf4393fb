package torvania;

import clojure.lang.*;
import clojure.lang.Compiler;

/** (maybe-require ns-sym): requires the namespace when its loader class or source is on the class path. */
public final class common$maybe_require extends AFunction {
  static final Var REQUIRE = RT.var("clojure.core", "require");

  public Object invoke(Object nsSym) {
    String path = Compiler.munge(nsSym.toString()).replace('.', '/');
    ClassLoader loader = RT.baseLoader();
    for (String suffix : new String[]{"__init.class", ".clj", ".cljc"}) {
      if (loader.getResource(path + suffix) != null) {
        return REQUIRE.invoke(nsSym);
      }
    }
    return null;
  }
}
