/*
 * Answers a Datalog-like query by passing a list of binding rows, which are maps from ?variables
 * to values, through the :where clauses in order. Each clause replaces the rows: patterns match
 * datoms, calls run functions or filter with predicates from the merged extension map, and rules
 * expand their bodies with renamed local variables and solve them recursively. The rows that
 * survive are projected onto the :find terms and collected into a set, so duplicate tuples
 * collapse.
 */
package torvania;

import clojure.lang.*;
import java.util.*;
import torvania.db.IDb;

/** (query db m): the set of :find tuples of the rows satisfying every :where clause of m. */
public final class query2$query extends AFunction {
  static final Var DEFAULT_EXT = RT.var("torvania.query2", "default-ext"), RULE_MAP = RT.var("torvania.query2", "rule-map"),
      REL_PRED = RT.var("torvania.query2", "rel-pred"), MERGE_WITH = RT.var("clojure.core", "merge-with"),
      MERGE = RT.var("clojure.core", "merge"), POSTWALK = RT.var("clojure.walk", "postwalk"),
      ZIPMAP = RT.var("clojure.core", "zipmap");
  static final Keyword FIND = Keyword.intern("find"), WHERE = Keyword.intern("where"), RULES = Keyword.intern("rules"),
      EXT = Keyword.intern("ext"), FUNCTIONS = Keyword.intern("functions"), PREDICATES = Keyword.intern("predicates"),
      FN = Keyword.intern("fn"), ARITY = Keyword.intern("arity");
  static final Symbol ANY = Symbol.intern("_");
  /**
   * Sentinel for "no value". It is distinct from nil, so a variable bound to nil still counts as
   * bound.
   */
  static final Object UNBOUND = new Object();

  public Object invoke(Object db, Object m) {
    // merge-with merge combines the maps key by key, so a user :predicates map adds to the default
    // entries, or overrides some of them, instead of replacing them all.
    Object ext = MERGE_WITH.invoke(MERGE.getRawRoot(), DEFAULT_EXT.getRawRoot(), RT.get(m, EXT));
    // Starts from one empty row; with no clauses, every find term must be a constant.
    List<Object> rows = solve(db, ext, RULE_MAP.invoke(RT.get(m, RULES)), RT.get(m, WHERE), List.of(RT.map()));
    ITransientCollection out = PersistentHashSet.EMPTY.asTransient();
    for (Object row : rows) out = out.conj(values(row, RT.get(m, FIND)));
    return out.persistent();
  }

  static boolean isVar(Object t) {
    return t instanceof Symbol && ((Symbol) t).getName().startsWith("?");
  }

  static boolean isList(Object x) {
    return x instanceof Sequential && !(x instanceof IPersistentVector);
  }

  /**
   * _ is always unbound. A variable gives its value in the row, or UNBOUND, and any other term is
   * a constant that stands for itself.
   */
  static Object known(Object row, Object t) {
    return Util.equiv(t, ANY) ? UNBOUND : isVar(t) ? ((IPersistentMap) row).valAt(t, UNBOUND) : t;
  }

  static IPersistentVector values(Object row, Object terms) {
    ITransientCollection vs = PersistentVector.EMPTY.asTransient();
    for (ISeq s = RT.seq(terms); s != null; s = s.next()) {
      Object v = known(row, s.first());
      if (v == UNBOUND) throw new IllegalArgumentException("Insufficient binding of " + s.first());
      vs = vs.conj(v);
    }
    return (IPersistentVector) vs.persistent();
  }

  /**
   * Returns null to reject the row. With row {?x 1}, binding ?x to 2 gives null, binding it to 1
   * keeps the row, and binding _ leaves the row unchanged.
   */
  static Object bind(Object row, Object t, Object v) {
    Object k = known(row, t);
    if (k != UNBOUND) return Util.equiv(k, v) ? row : null;
    return isVar(t) ? RT.assoc(row, t, v) : row;
  }

  static List<Object> solve(Object db, Object ext, Object rules, Object clauses, List<Object> rows) {
    // Stops early once no rows remain, since later clauses cannot add any.
    for (ISeq s = RT.seq(clauses); s != null && !rows.isEmpty(); s = s.next()) {
      Object c = s.first();
      if (isList(c)) rows = rule(db, ext, rules, c, rows);
      else if (isList(RT.first(c))) rows = call(db, ext, c, rows);
      else rows = pattern((IDb) db, c, rows);
    }
    return rows;
  }

  @SuppressWarnings("unchecked")
  static List<Object> call(Object db, Object ext, Object c, List<Object> rows) {
    Object name = RT.first(RT.first(c)), args = RT.next(RT.first(c));
    Object pred = RT.get(RT.get(ext, PREDICATES), name);
    Object f = pred != null ? pred : RT.get(RT.get(ext, FUNCTIONS), name);
    if (f == null) throw new IllegalArgumentException("Unknown function or predicate: " + name);
    if (RT.count(args) != RT.intCast(RT.get(f, ARITY)))
      throw new IllegalArgumentException("Wrong number of arguments to " + name + ": " + RT.count(args));
    if (pred != null) {
      IFn argsOf = new AFunction() {
        public Object invoke(Object row) {
          return values(row, args);
        }
      };
      return new ArrayList<>((Collection<Object>) ((IFn) REL_PRED.invoke(RT.get(f, FN))).invoke(rows, argsOf));
    }
    Object binding = RT.second(c);
    // Normalizes the binding: ?y becomes [?y] and [[?a ?b]] becomes [?a ?b]. Each element the
    // function returns is a tuple bound position by position, so a rel-fn result [[v]] binds ?y to
    // v.
    if (!(binding instanceof IPersistentVector)) binding = RT.vector(binding);
    else if (RT.first(binding) instanceof IPersistentVector) binding = RT.first(binding);
    List<Object> out = new ArrayList<>();
    for (Object row : rows)
      for (ISeq s = RT.seq(((IFn) RT.get(f, FN)).applyTo(RT.cons(db, values(row, args).seq()))); s != null; s = s.next()) {
        Object r = row;
        for (int i = 0; i < RT.count(binding) && r != null; i++) r = bind(r, RT.nth(binding, i), RT.nth(s.first(), i));
        if (r != null) out.add(r);
      }
    return out;
  }

  static List<Object> pattern(IDb db, Object c, List<Object> rows) {
    List<Object> out = new ArrayList<>();
    for (Object row : rows) {
      Object e = known(row, RT.nth(c, 0, ANY)), a = known(row, RT.nth(c, 1, ANY)), v = known(row, RT.nth(c, 2, ANY));
      for (ISeq s = RT.seq(IDb.match(db, e, a, v, UNBOUND)); s != null; s = s.next()) {
        Object r = row;
        // Positions already known were passed to match and need no binding. v is bound again
        // unless both a and v are known, and positions past v, such as tx, are always bound.
        for (int i = 0; i < RT.count(c) && r != null; i++)
          if (!(i == 0 ? e != UNBOUND : i == 1 ? a != UNBOUND : i == 2 && a != UNBOUND && v != UNBOUND))
            r = bind(r, RT.nth(c, i), RT.nth(s.first(), i));
        if (r != null) out.add(r);
      }
    }
    return out;
  }

  static List<Object> rule(Object db, Object ext, Object rules, Object c, List<Object> rows) {
    Object bodies = RT.get(rules, RT.first(c));
    if (bodies == null) throw new IllegalArgumentException("Unknown rule: " + RT.first(c));
    LinkedHashSet<Object> out = new LinkedHashSet<>();
    for (ISeq b = RT.seq(bodies); b != null; b = b.next()) {
      Object params = RT.next(RT.first(b.first()));
      if (RT.count(params) != RT.count(RT.next(c)))
        throw new IllegalArgumentException("Wrong number of arguments to rule " + RT.first(c));
      // Parameters map to the call's arguments. Every other body variable gets a suffix unique to
      // this expansion, so recursive or repeated calls do not share locals. An argument of _
      // counts as absent and becomes a fresh local.
      Object sub = ZIPMAP.invoke(params, RT.next(c));
      String suffix = "__" + RT.nextID();
      Object clauses = POSTWALK.invoke(new AFunction() {
        public Object invoke(Object t) {
          if (!isVar(t)) return t;
          Object s = RT.get(sub, t, ANY);
          return !ANY.equals(s) ? s : Symbol.intern(((Symbol) t).getName() + suffix);
        }
      }, RT.next(b.first()));
      for (Object r : solve(db, ext, rules, clauses, rows)) {
        // Renamed locals are dropped from each result row. The set removes rows that two bodies
        // both produce and keeps the order in which rows were first seen.
        for (Object k : ((Map<?, ?>) r).keySet())
          if (((Symbol) k).getName().endsWith(suffix)) r = RT.dissoc(r, k);
        out.add(r);
      }
    }
    return new ArrayList<>(out);
  }
}
