/*
 * Evaluates a Datalog-style query: the map from query-cache gets the inputs as :args, is validated
 * and bound to its :in forms, then Run threads rows of bindings through the :where clauses in
 * order. Without aggregates each row gives a vector of the :find values in a set; with them rows
 * go to group-rel.
 */
package torvania;

import clojure.lang.*;
import java.util.*;
import torvania.db.IDb;

/** (q query srcs): the set of tuples of query over the inputs srcs (grouped ones for aggregates). */
public final class query$q extends AFunction {
  static final Var CACHE = RT.var("torvania.query", "query-cache"), VALIDATE = RT.var("torvania.query", "validate-query"),
      IN_BINDINGS = RT.var("torvania.query", "process-in-bindings"), GROUP_REL = RT.var("torvania.query", "group-rel"),
      REQUIRING_RESOLVE = RT.var("clojure.core", "requiring-resolve"), MAPV = RT.var("clojure.core", "mapv");
  static final Keyword FIND = Keyword.intern("find"), WHERE = Keyword.intern("where"), ARGS = Keyword.intern("args"),
      SOURCES = Keyword.intern("sources"), RULES = Keyword.intern("rules"), REL = Keyword.intern("rel"),
      FV = Keyword.intern("fv"), SRCS = Keyword.intern("srcs"), VALUE_TYPE = Keyword.intern("db", "valueType"),
      REF = Keyword.intern("db.type", "ref");
  static final Symbol DEFAULT_SRC = Symbol.intern("$"), BLANK = Symbol.intern("_");
  /**
   * A private marker no input value can equal, used for positions with no binding.
   */
  static final Object UNBOUND = new Object();

  public Object invoke(Object query, Object srcs) {
    Object qmap = RT.assoc(CACHE.invoke(query), ARGS, LazilyPersistentVector.create(srcs));
    qmap = IN_BINDINGS.invoke(VALIDATE.invoke(qmap));
    List<IPersistentMap> rows = new Run((IPersistentMap) RT.get(qmap, SOURCES), (IPersistentMap) RT.get(qmap, RULES))
        .clauses(RT.get(qmap, WHERE), RT.get(RT.meta(qmap), SRCS), (List) RT.get(qmap, REL));
    if (RT.get(qmap, FV) != null) return GROUP_REL.invoke(RT.get(qmap, FV), PersistentVector.create(rows));
    ITransientCollection out = PersistentHashSet.EMPTY.asTransient();
    // mapv calls the row map as a fn on each :find variable, collecting their bound values in
    // order.
    for (IPersistentMap row : rows) out = out.conj(MAPV.invoke(row, RT.get(qmap, FIND)));
    return out.persistent();
  }

  static boolean isVar(Object x) {
    return query$variables_in_clause.isVar(x);
  }

  /** row with a bound to x if it can be (a _ matches anything), else null. */
  static IPersistentMap unify(IPersistentMap row, Object a, Object x) {
    if (isVar(a) && !row.containsKey(a)) return row.assoc(a, x);
    return Util.equiv(isVar(a) ? row.valAt(a) : a, x) || BLANK.equals(a) ? row : null;
  }

  static ExceptionInfo error(String msg, String key, Object val) {
    return new ExceptionInfo(msg + RT.printString(val), RT.map(Keyword.intern(key), val));
  }

  /** One evaluation: rows of bindings through the clauses, rules as tabled fixpoints. */
  static final class Run {
    final IPersistentMap sources, rules;
    /**
     * tables maps each rule call key to the head tuples found so far; visited holds keys already
     * run this round, and changed records whether any table grew.
     */
    final HashMap<Object, Set<Object>> tables = new HashMap<>();
    final HashSet<Object> visited = new HashSet<>();
    boolean changed;
    /**
     * depth is 0 only outside rule evaluation, letting the outermost rule call drive the rounds.
     */
    int depth;

    Run(IPersistentMap sources, IPersistentMap rules) {
      this.sources = sources;
      this.rules = rules;
    }

    List<IPersistentMap> clauses(Object clauses, Object srcs, List<IPersistentMap> rows) {
      int i = 0;
      for (ISeq s = RT.seq(clauses); s != null; s = s.next(), i++)
        rows = new ArrayList<>(new LinkedHashSet<>(clause(srcs == null ? null : RT.nth(srcs, i), s.first(), rows)));
      return rows;
    }

    List<IPersistentMap> clause(Object src, Object c, List<IPersistentMap> rows) {
      int kind = query$validate_query.kind(c);
      if (kind == query$validate_query.RULE) return rule(c, rows);
      IPersistentVector v = (IPersistentVector) c;
      List<IPersistentMap> out = new ArrayList<>();
      if (kind == query$validate_query.CALL) {
        call(v, rows, out);
        return out;
      }
      // A source left inside the clause, as in rule bodies, is stripped here; with none the
      // default $ is used.
      if (src == null && query$move_sources_to_meta.isSrc(v.nth(0))) {
        src = v.nth(0);
        v = RT.subvec(v, 1, v.count());
      }
      src = src == null ? DEFAULT_SRC : src;
      if (!sources.containsKey(src)) throw error("Unknown source: ", "source", src);
      for (IPersistentMap row : rows) pattern(sources.valAt(src), v, row, out);
      return out;
    }

    void pattern(Object source, IPersistentVector v, IPersistentMap row, List<IPersistentMap> out) {
      int n = v.count();
      // At least three slots so e, a and v positions exist even for a shorter pattern such as [?e
      // :age].
      Object[] val = new Object[Math.max(n, 3)];
      Arrays.fill(val, UNBOUND);
      for (int i = 0; i < n; i++) {
        Object p = v.nth(i);
        if (isVar(p)) val[i] = row.valAt(p, UNBOUND);
        else if (!BLANK.equals(p)) val[i] = p;
      }
      if (source instanceof IDb) {
        IDb db = (IDb) source;
        for (int i = 0; i < 3; i++) {
          boolean ref = i == 2 && val[1] != UNBOUND && REF.equals(RT.get(db.attribute(val[1]), VALUE_TYPE));
          // Keywords in e or a position, and in v when the attribute is a ref, become entity ids,
          // and one resolving to nothing matches no datom; [?e :name "Ann"] becomes [UNBOUND, id
          // of :name, "Ann"].
          if (val[i] instanceof Keyword && (i < 2 || ref) && (val[i] = db.entid(val[i])) == null) return;
        }
        source = IDb.match(db, val[0], val[1], val[2], UNBOUND);
      }
      for (ISeq s = RT.seq(source); s != null; s = s.next()) {
        IPersistentMap r = row;
        for (int i = 0; i < n && r != null; i++)
          if (val[i] != UNBOUND) r = Util.equiv(val[i], RT.nth(s.first(), i)) ? r : null;
          else if (isVar(v.nth(i))) r = unify(r, v.nth(i), RT.nth(s.first(), i));
        if (r != null) out.add(r);
      }
    }

    void call(IPersistentVector v, List<IPersistentMap> rows, List<IPersistentMap> out) {
      ISeq form = RT.seq(v.nth(0));
      Object fsym = form.first(), f = null;
      if (!isVar(fsym)) {
        Symbol s = (Symbol) fsym;
        // A variable in function position is taken from the row instead; unqualified names resolve
        // in clojure.core, so (> ?x 3) calls clojure.core/>.
        f = REQUIRING_RESOLVE.invoke(s.getNamespace() != null ? s : Symbol.intern("clojure.core", s.getName()));
        if (f == null) throw error("Unknown function: ", "fn", s);
      }
      for (IPersistentMap row : rows) {
        ArrayList<Object> args = new ArrayList<>();
        for (ISeq a = form.next(); a != null; a = a.next()) {
          Object x = a.first();
          if (isVar(x) && !row.containsKey(x)) throw error("Insufficient binding of ", "var", x);
          // Argument variables must already be bound; $ symbols pass their source and anything
          // else passes as a literal.
          args.add(isVar(x) ? row.valAt(x) : query$move_sources_to_meta.isSrc(x) ? sources.valAt(x) : x);
        }
        Object res = ((IFn) (f == null ? row.valAt(fsym) : f)).applyTo(RT.seq(args));
        // With a binding form the result is bound into new rows; otherwise the call is a predicate
        // keeping the row when the result is truthy.
        if (v.count() == 2) query$process_in_bindings.bind(v.nth(1), res, row, out);
        else if (RT.booleanCast(res)) out.add(row);
      }
    }

    List<IPersistentMap> rule(Object c, List<IPersistentMap> rows) {
      Object name = RT.first(c);
      if (rules == null || !rules.containsKey(name)) throw error("Unknown rule: ", "rule", name);
      IPersistentVector args = LazilyPersistentVector.create(RT.next(c));
      List<IPersistentVector> keys = new ArrayList<>();
      for (IPersistentMap row : rows) {
        IPersistentVector key = RT.vector(name);
        for (ISeq a = RT.next(c); a != null; a = a.next())
          key = key.cons(isVar(a.first()) || BLANK.equals(a.first()) ? row.valAt(a.first(), UNBOUND) : a.first());
        keys.add(key);
      }
      if (depth == 0) {
        depth++;
        // Only the outermost call loops: each round clears visited and reruns every distinct key,
        // stopping after a round where no table grew. For a recursive ancestor rule, round one
        // finds parents, round two grandparents through the nested call's table, and so on.
        do {
          changed = false;
          visited.clear();
          for (IPersistentVector k : new LinkedHashSet<>(keys)) solve(k);
        } while (changed);
        depth--;
      }
      List<IPersistentMap> out = new ArrayList<>();
      for (int i = 0; i < rows.size(); i++) {
        for (Object t : new ArrayList<>(solve(keys.get(i)))) {
          IPersistentMap r = rows.get(i);
          // After the rounds each row unifies its arguments with every tuple of its key's table.
          for (int j = 0; j < args.count() && r != null; j++) r = unify(r, args.nth(j), RT.nth(t, j));
          if (r != null) out.add(r);
        }
      }
      return out;
    }

    /** The head tuples so far of rule call key [name arg-or-UNBOUND ...]; bodies run once a round. */
    Set<Object> solve(IPersistentVector key) {
      Set<Object> table = tables.computeIfAbsent(key, k -> new LinkedHashSet<>());
      // A key already run this round returns its partial table, which ends recursion; the next
      // round picks up what it missed.
      if (!visited.add(key)) return table;
      for (ISeq s = RT.seq(rules.valAt(key.nth(0))); s != null; s = s.next()) {
        IPersistentVector head = (IPersistentVector) RT.first(s.first());
        if (head.count() != key.count() - 1) continue;
        IPersistentMap start = PersistentArrayMap.EMPTY;
        for (int j = 0; j < head.count() && start != null; j++)
          if (key.nth(j + 1) != UNBOUND) start = unify(start, head.nth(j), key.nth(j + 1));
        if (start == null) continue;
        for (IPersistentMap r : clauses(RT.second(s.first()), null, List.of(start))) {
          Object[] t = new Object[head.count()];
          for (int j = 0; j < t.length; j++) {
            Object h = head.nth(j);
            if (isVar(h) && !r.containsKey(h)) throw error("Insufficient binding in rule of ", "var", h);
            t[j] = isVar(h) ? r.valAt(h) : h;
          }
          // A new tuple marks the round as changed, forcing another round.
          if (table.add(PersistentVector.create(t))) changed = true;
        }
      }
      return table;
    }
  }
}
