/*
 * Names a datom's positions: [1 :name "Ann" 100 true] becomes {:e 1 :a :name :v "Ann" :tx 100
 * :added true}.
 */
package torvania;

import static torvania.rest$response.*;
import clojure.lang.*;

/** (datom->map d): {:e :a :v :tx :added} */
public final class rest$datom__GT_map extends AFunction {
  static final Keyword E = kw("e"), A = kw("a"), V = kw("v"), TX = kw("tx"), ADDED = kw("added");

  public Object invoke(Object d) {
    return RT.map(E, RT.nth(d, 0), A, RT.nth(d, 1), V, RT.nth(d, 2), TX, RT.nth(d, 3), ADDED, RT.nth(d, 4));
  }
}
