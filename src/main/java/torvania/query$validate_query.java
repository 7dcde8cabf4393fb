/*
 * Checks a parsed query map and returns it unchanged: each :where clause must have a known shape,
 * each :find variable must appear in :in or :where, and when :args is present its count must equal
 * that of :in. Failures throw ExceptionInfo whose data holds the offending clause, variables or
 * inputs.
 */
package torvania;

import clojure.lang.*;

/** (validate-query qmap): throws on unbound find variables, unknown clauses, :in not matching :args. */
public final class query$validate_query extends AFunction {
  static final Var VARS = RT.var("torvania.query", "variables-in-clause");
  static final Keyword FIND = Keyword.intern("find"), IN = Keyword.intern("in"), WHERE = Keyword.intern("where"),
      ARGS = Keyword.intern("args");
  public static final int PATTERN = 0, CALL = 1, RULE = 2;

  static boolean listy(Object x) {
    return x instanceof ISeq || x instanceof IPersistentList;
  }

  /**
   * Classifies by shape: [(> ?x 1)] is CALL, [?e :name ?n] with one to six items is PATTERN, and
   * (my-rule ?x) is RULE. [] throws, and so does a vector with a list head and more than two
   * items.
   */
  public static int kind(Object c) {
    int n = c instanceof IPersistentVector ? RT.count(c) : 0;
    Object h = n > 0 ? RT.first(c) : null;
    if (n > 0 && listy(h)) {
      if (n <= 2 && RT.first(h) instanceof Symbol) return CALL;
    } else if (n > 0 && n <= 6) return PATTERN;
    if (listy(c) && RT.first(c) instanceof Symbol) return RULE;
    throw new ExceptionInfo("Unknown clause form: " + RT.printString(c), RT.map(Keyword.intern("clause"), c));
  }

  public Object invoke(Object qmap) {
    Object in = RT.get(qmap, IN), args = RT.get(qmap, ARGS);
    // Shape checks run first, so an unknown clause is reported before any unbound variable.
    for (ISeq s = RT.seq(RT.get(qmap, WHERE)); s != null; s = s.next()) kind(s.first());
    IPersistentSet bound = (IPersistentSet) VARS.invoke(RT.vector(in, RT.get(qmap, WHERE))), unbound = PersistentHashSet.EMPTY;
    for (ISeq s = RT.seq(VARS.invoke(RT.get(qmap, FIND))); s != null; s = s.next())
      if (!bound.contains(s.first())) unbound = (IPersistentSet) unbound.cons(s.first());
    if (unbound.count() > 0)
      throw new ExceptionInfo("Query is referencing unbound variables: " + RT.printString(unbound),
          RT.map(Keyword.intern("vars"), unbound));
    // With no :args key, the :in count is not checked.
    if (RT.contains(qmap, ARGS) == Boolean.TRUE && RT.count(in) != RT.count(args))
      throw new ExceptionInfo("Query :in " + RT.printString(in) + " expects " + RT.count(in) + " inputs, got " + RT.count(args),
          RT.map(IN, in, ARGS, args));
    return qmap;
  }
}
