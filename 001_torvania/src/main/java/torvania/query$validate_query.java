package torvania;

import clojure.lang.*;

/** (validate-query qmap): throws an ex-info naming the fault: a find variable that no clause or
 *  input binds, an unknown clause form, an :in that does not match the :args given. */
public final class query$validate_query extends AFunction {
  static final Var FLATTEN = RT.var("torvania.query", "flatten-listy");
  static final Var VARS = RT.var("torvania.query", "variables-in-clause");
  static final Keyword FIND = Keyword.intern("find"), IN = Keyword.intern("in"), WHERE = Keyword.intern("where"),
      ARGS = Keyword.intern("args");
  public static final int PATTERN = 0, CALL = 1, RULE = 2;

  static boolean listy(Object x) {
    return x instanceof ISeq || x instanceof IPersistentList;
  }

  public static int kind(Object c) {
    if (c instanceof IPersistentVector) {
      IPersistentVector v = (IPersistentVector) c;
      int n = v.count();
      if (n > 0 && listy(v.nth(0))) {
        if (n <= 2 && RT.first(v.nth(0)) instanceof Symbol) return CALL;
      } else if (n > 0 && n <= 6) {
        return PATTERN;
      }
    } else if (listy(c) && RT.first(c) instanceof Symbol) {
      return RULE;
    }
    throw new ExceptionInfo("Unknown clause form: " + RT.printString(c), RT.map(Keyword.intern("clause"), c));
  }

  public Object invoke(Object qmap) {
    IPersistentSet bound = (IPersistentSet) VARS.invoke(RT.get(qmap, IN));
    for (ISeq s = RT.seq(RT.get(qmap, WHERE)); s != null; s = s.next()) {
      kind(s.first());
      for (ISeq v = RT.seq(VARS.invoke(s.first())); v != null; v = v.next()) bound = (IPersistentSet) bound.cons(v.first());
    }
    IPersistentSet unbound = PersistentHashSet.EMPTY;
    for (ISeq s = RT.seq(VARS.invoke(RT.get(qmap, FIND))); s != null; s = s.next()) {
      if (!bound.contains(s.first())) unbound = (IPersistentSet) unbound.cons(s.first());
    }
    if (unbound.count() > 0) {
      throw new ExceptionInfo("Query is referencing unbound variables: " + RT.printString(unbound),
          RT.map(Keyword.intern("vars"), unbound));
    }
    if (RT.contains(qmap, ARGS) == Boolean.TRUE && RT.count(RT.get(qmap, IN)) != RT.count(RT.get(qmap, ARGS))) {
      throw new ExceptionInfo("Query :in " + RT.printString(RT.get(qmap, IN)) + " expects " + RT.count(RT.get(qmap, IN))
          + " inputs, got " + RT.count(RT.get(qmap, ARGS)), RT.map(IN, RT.get(qmap, IN), ARGS, RT.get(qmap, ARGS)));
    }
    return qmap;
  }
}
