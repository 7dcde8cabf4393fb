package torvania;

import clojure.lang.*;
import java.util.*;
import torvania.db.IDb;

/** (q query srcs): runs query over the inputs srcs; a set of tuples, or the grouped tuples of its aggregates. */
public final class query$q extends AFunction {
  static final Var CACHE = RT.var("torvania.query", "query-cache");
  static final Var VALIDATE = RT.var("torvania.query", "validate-query");
  static final Var IN_BINDINGS = RT.var("torvania.query", "process-in-bindings");
  static final Var GROUP_REL = RT.var("torvania.query", "group-rel");
  static final Var REQUIRING_RESOLVE = RT.var("clojure.core", "requiring-resolve");
  static final Keyword FIND = Keyword.intern("find"), WHERE = Keyword.intern("where"), ARGS = Keyword.intern("args"),
      SOURCES = Keyword.intern("sources"), RULES = Keyword.intern("rules"), REL = Keyword.intern("rel"),
      FV = Keyword.intern("fv"), SRCS = Keyword.intern("srcs"), EAVT = Keyword.intern("eavt"),
      AEVT = Keyword.intern("aevt"), AVET = Keyword.intern("avet"), VALUE_TYPE = Keyword.intern("db", "valueType"),
      REF = Keyword.intern("db.type", "ref");
  static final Symbol DEFAULT_SRC = Symbol.intern("$"), BLANK = Symbol.intern("_");
  static final Object UNBOUND = new Object();

  public Object invoke(Object query, Object srcs) {
    Object qmap = RT.assoc(((IFn) CACHE.deref()).invoke(query), ARGS, LazilyPersistentVector.create(srcs));
    qmap = IN_BINDINGS.invoke(VALIDATE.invoke(qmap));
    Run run = new Run((IPersistentMap) RT.get(qmap, SOURCES), (IPersistentMap) RT.get(qmap, RULES));
    List<IPersistentMap> rows = new ArrayList<>();
    for (ISeq s = RT.seq(RT.get(qmap, REL)); s != null; s = s.next()) rows.add((IPersistentMap) s.first());
    rows = run.clauses(RT.get(qmap, WHERE), RT.get(RT.meta(qmap), SRCS), rows);
    if (RT.get(qmap, FV) != null) return GROUP_REL.invoke(RT.get(qmap, FV), PersistentVector.create(rows));
    ITransientCollection out = PersistentHashSet.EMPTY.asTransient();
    for (IPersistentMap row : rows) {
      ArrayList<Object> t = new ArrayList<>();
      for (ISeq f = RT.seq(RT.get(qmap, FIND)); f != null; f = f.next()) t.add(row.valAt(f.first()));
      out = out.conj(PersistentVector.create(t));
    }
    return out.persistent();
  }

  static boolean isVar(Object x) {
    return query$variables_in_clause.isVar(x);
  }

  static ExceptionInfo error(String msg, Object key, Object val) {
    return new ExceptionInfo(msg + RT.printString(val), RT.map(key, val));
  }

  /** One evaluation: rows of bindings (symbol to value) through the clauses, rules as tabled fixpoints. */
  static final class Run {
    final IPersistentMap sources, rules;
    final HashMap<Object, Set<Object>> tables = new HashMap<>();
    final HashSet<Object> visited = new HashSet<>();
    boolean changed;
    int depth;

    Run(IPersistentMap sources, IPersistentMap rules) {
      this.sources = sources;
      this.rules = rules;
    }

    List<IPersistentMap> clauses(Object clauses, Object srcs, List<IPersistentMap> rows) {
      int i = 0;
      for (ISeq s = RT.seq(clauses); s != null; s = s.next(), i++) {
        rows = new ArrayList<>(new LinkedHashSet<>(clause(srcs == null ? null : RT.nth(srcs, i), s.first(), rows)));
      }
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
      if (src == null && query$move_sources_to_meta.isSrc(v.nth(0))) {
        src = v.nth(0);
        v = RT.subvec(v, 1, v.count());
      }
      src = src == null ? DEFAULT_SRC : src;
      if (!sources.containsKey(src)) throw error("Unknown source: ", Keyword.intern("source"), src);
      for (IPersistentMap row : rows) pattern(sources.valAt(src), v, row, out);
      return out;
    }

    void pattern(Object source, IPersistentVector v, IPersistentMap row, List<IPersistentMap> out) {
      int n = v.count();
      Object[] val = new Object[Math.max(n, 3)];
      java.util.Arrays.fill(val, UNBOUND);
      for (int i = 0; i < n; i++) {
        Object p = v.nth(i);
        if (isVar(p)) val[i] = row.containsKey(p) ? row.valAt(p) : UNBOUND;
        else if (!BLANK.equals(p)) val[i] = p;
      }
      ISeq data;
      if (source instanceof IDb) {
        IDb db = (IDb) source;
        for (int i = 0; i < 3; i++) {
          boolean ref = i == 2 && val[1] != UNBOUND && REF.equals(RT.get(db.attribute(val[1]), VALUE_TYPE));
          if (val[i] instanceof Keyword && (i < 2 || ref) && (val[i] = db.entid(val[i])) == null) return;
        }
        Object e = val[0], a = val[1], x = val[2];
        if (e != UNBOUND) {
          data = RT.seq(db.datoms(EAVT, a == UNBOUND ? RT.vector(e) : x == UNBOUND ? RT.vector(e, a) : RT.vector(e, a, x)));
        } else if (a != UNBOUND) {
          data = RT.seq(x == UNBOUND ? db.datoms(AEVT, RT.vector(a)) : db.datoms(AVET, RT.vector(a, x)));
        } else {
          data = RT.seq(db.datoms(EAVT, PersistentVector.EMPTY));
        }
      } else {
        data = RT.seq(source);
      }
      for (; data != null; data = data.next()) {
        Object d = data.first();
        IPersistentMap r = row;
        boolean ok = true;
        for (int i = 0; i < n && ok; i++) {
          Object x = RT.nth(d, i), p = v.nth(i);
          if (val[i] != UNBOUND) ok = Util.equiv(val[i], x);
          else if (isVar(p) && r.containsKey(p)) ok = Util.equiv(r.valAt(p), x);
          else if (isVar(p)) r = r.assoc(p, x);
        }
        if (ok) out.add(r);
      }
    }

    void call(IPersistentVector v, List<IPersistentMap> rows, List<IPersistentMap> out) {
      ISeq form = RT.seq(v.nth(0));
      Object fsym = form.first(), f = null;
      if (!isVar(fsym)) {
        Symbol s = (Symbol) fsym;
        f = s.getNamespace() != null ? REQUIRING_RESOLVE.invoke(s)
            : Namespace.find(Symbol.intern("clojure.core")).findInternedVar(s);
        if (f == null) throw error("Unknown function: ", Keyword.intern("fn"), s);
      }
      for (IPersistentMap row : rows) {
        ArrayList<Object> args = new ArrayList<>();
        for (ISeq a = form.next(); a != null; a = a.next()) {
          Object x = a.first();
          if (isVar(x) && !row.containsKey(x)) throw error("Insufficient binding of ", Keyword.intern("var"), x);
          args.add(isVar(x) ? row.valAt(x) : query$move_sources_to_meta.isSrc(x) ? sources.valAt(x) : x);
        }
        Object res = ((IFn) (f == null ? row.valAt(fsym) : f)).applyTo(ArraySeq.create(args.toArray()));
        if (v.count() == 2) query$process_in_bindings.bind(v.nth(1), res, row, out);
        else if (RT.booleanCast(res)) out.add(row);
      }
    }

    List<IPersistentMap> rule(Object c, List<IPersistentMap> rows) {
      Object name = RT.first(c);
      if (rules == null || !rules.containsKey(name)) throw error("Unknown rule: ", Keyword.intern("rule"), name);
      IPersistentVector args = LazilyPersistentVector.create(RT.next(c));
      List<IPersistentVector> keys = new ArrayList<>();
      for (IPersistentMap row : rows) {
        Object[] key = new Object[args.count() + 1];
        key[0] = name;
        for (int j = 0; j < args.count(); j++) {
          Object a = args.nth(j);
          key[j + 1] = !isVar(a) ? a : row.containsKey(a) ? row.valAt(a) : UNBOUND;
        }
        keys.add(PersistentVector.create(key));
      }
      if (depth == 0) {
        depth++;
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
          boolean ok = true;
          for (int j = 0; j < args.count() && ok; j++) {
            Object a = args.nth(j), x = RT.nth(t, j);
            if (isVar(a) && !r.containsKey(a)) r = r.assoc(a, x);
            else ok = Util.equiv(isVar(a) ? r.valAt(a) : a, x);
          }
          if (ok) out.add(r);
        }
      }
      return out;
    }

    /** The head tuples of rule call key ([name arg-or-UNBOUND ...]) found so far; evaluates its bodies
     *  once per round. */
    Set<Object> solve(IPersistentVector key) {
      Set<Object> table = tables.computeIfAbsent(key, k -> new LinkedHashSet<>());
      if (!visited.add(key)) return table;
      for (ISeq s = RT.seq(rules.valAt(key.nth(0))); s != null; s = s.next()) {
        IPersistentVector head = (IPersistentVector) RT.first(s.first());
        if (head.count() != key.count() - 1) continue;
        IPersistentMap start = PersistentArrayMap.EMPTY;
        for (int j = 0; j < head.count() && start != null; j++) {
          Object h = head.nth(j), x = key.nth(j + 1);
          if (x == UNBOUND) continue;
          if (isVar(h) && !start.containsKey(h)) start = start.assoc(h, x);
          else if (!Util.equiv(isVar(h) ? start.valAt(h) : h, x)) start = null;
        }
        if (start == null) continue;
        for (IPersistentMap r : clauses(RT.second(s.first()), null, List.of(start))) {
          Object[] t = new Object[head.count()];
          for (int j = 0; j < t.length; j++) {
            Object h = head.nth(j);
            if (isVar(h) && !r.containsKey(h)) throw error("Insufficient binding in rule of ", Keyword.intern("var"), h);
            t[j] = isVar(h) ? r.valAt(h) : h;
          }
          if (table.add(PersistentVector.create(t))) changed = true;
        }
      }
      return table;
    }
  }
}
