package torvania;

import clojure.lang.*;
import torvania.index.DatomOrder;

/** (get-range params db): the :avet datoms of attribute a whose value is at least start and below end. */
public final class rest$get_range extends AFunction {
  static final Var DATOMS = RT.var("torvania.api", "datoms"), DROP_WHILE = RT.var("clojure.core", "drop-while"),
      TAKE_WHILE = RT.var("clojure.core", "take-while");
  static final Keyword A = Keyword.intern("a"), START = Keyword.intern("start"), END = Keyword.intern("end"),
      AVET = Keyword.intern("avet"), STATUS = Keyword.intern("status");

  public Object invoke(Object params, Object db) {
    Object a = RT.get(params, A), start = RT.get(params, START), end = RT.get(params, END);
    if (a == null) throw new ExceptionInfo("Missing a", RT.map(STATUS, 400));
    Object ds = DATOMS.invoke(db, AVET, a);
    if (start != null) ds = DROP_WHILE.invoke(new AFunction() {
      public Object invoke(Object d) {
        return DatomOrder.compareValues(RT.nth(d, 2), start) < 0;
      }
    }, ds);
    return end == null ? ds : TAKE_WHILE.invoke(new AFunction() {
      public Object invoke(Object d) {
        return DatomOrder.compareValues(RT.nth(d, 2), end) < 0;
      }
    }, ds);
  }
}
