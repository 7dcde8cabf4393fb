/*
 * Pages a sequence: drops offset items, then keeps at most limit, and either key may be nil. With
 * offset 10 and limit 5, 100 items give items 10 to 14.
 */
package torvania;

import clojure.lang.*;

/** (limited data {:keys [offset limit]}) */
public final class rest$limited extends AFunction {
  static final Var DROP = RT.var("clojure.core", "drop"), TAKE = RT.var("clojure.core", "take");
  static final Keyword OFFSET = Keyword.intern("offset"), LIMIT = Keyword.intern("limit");

  public Object invoke(Object data, Object m) {
    if (RT.get(m, OFFSET) != null) data = DROP.invoke(RT.get(m, OFFSET), data);
    return RT.get(m, LIMIT) != null ? TAKE.invoke(RT.get(m, LIMIT), data) : data;
  }
}
