package torvania;

import clojure.lang.*;

/** (datom->map d): {:e :a :v :tx :added} */
public final class rest$datom__GT_map extends AFunction {
  static final Keyword E = Keyword.intern("e"), A = Keyword.intern("a"), V = Keyword.intern("v"),
      TX = Keyword.intern("tx"), ADDED = Keyword.intern("added");

  public Object invoke(Object d) {
    return RT.map(E, RT.nth(d, 0), A, RT.nth(d, 1), V, RT.nth(d, 2), TX, RT.nth(d, 3), ADDED, RT.nth(d, 4));
  }
}
