package torvania;

import clojure.lang.*;

/** (ns torvania.rest (:require clojure.edn ring.util.servlet ring.middleware.params
 *  ring.middleware.keyword-params ring.util.mime-type hiccup.compiler torvania.api)) */
public final class rest$loading__4784__auto__ extends AFunction {
  static final Var REFER = RT.var("clojure.core", "refer");
  static final Var REQUIRE = RT.var("clojure.core", "require");

  public Object invoke() {
    REFER.invoke(Symbol.intern("clojure.core"));
    return REQUIRE.applyTo(RT.seq(RT.vector(Symbol.intern("clojure.edn"), Symbol.intern("ring.util.servlet"),
        Symbol.intern("ring.middleware.params"), Symbol.intern("ring.middleware.keyword-params"),
        Symbol.intern("ring.util.mime-type"), Symbol.intern("hiccup.compiler"), Symbol.intern("torvania.api"))));
  }
}
