package torvania;

import clojure.lang.*;

/** (defonce origin-whitelist (atom [])): the CORS origins, "*" for any. */
public final class rest$fn__12155 extends AFunction {
  static final Var ORIGIN_WHITELIST = RT.var("torvania.rest", "origin-whitelist");

  public Object invoke() {
    if (!ORIGIN_WHITELIST.hasRoot()) ORIGIN_WHITELIST.bindRoot(new Atom(PersistentVector.EMPTY));
    return null;
  }
}
