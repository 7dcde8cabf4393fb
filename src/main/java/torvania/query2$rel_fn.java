package torvania;

import clojure.lang.*;

/** (rel-fn f): a query function of db and two arguments whose relation is the one row [(f x y)]. */
public final class query2$rel_fn extends AFunction {
  public Object invoke(Object f) {
    return new AFunction() {
      public Object invoke(Object db, Object x, Object y) {
        return RT.vector(RT.vector(((IFn) f).invoke(x, y)));
      }
    };
  }
}
