/*
 * Pairs each :in form with the argument at the same position: source symbols go into :sources, the
 * % input becomes :rules keyed by rule name, and other forms bind variables into rows. Binding
 * starts from one empty row, each form multiplies or filters the rows, and duplicates are dropped
 * in order.
 */
package torvania;

import clojure.lang.*;
import java.util.*;

/** (process-in-bindings qmap): :in bound to :args as :sources, :rules and the rows of :rel. */
public final class query$process_in_bindings extends AFunction {
  static final Keyword IN = Keyword.intern("in"), ARGS = Keyword.intern("args"), SOURCES = Keyword.intern("sources"),
      RULES = Keyword.intern("rules"), REL = Keyword.intern("rel");
  static final Symbol RULES_SYM = Symbol.intern("%"), ELLIPSIS = Symbol.intern("...");

  public static void bind(Object form, Object val, IPersistentMap row, List<IPersistentMap> out) {
    if (form instanceof Symbol) {
      // A non-variable symbol keeps the row; a variable that conflicts with its value drops it.
      IPersistentMap r = query$q.isVar(form) ? query$q.unify(row, form, val) : row;
      if (r != null) out.add(r);
      return;
    }
    IPersistentVector f = (IPersistentVector) form;
    // [?x ...] and [[?a ?b]] bind each element of val against the same row; [[?a ?b]] with [[1 2]
    // [3 4]] yields two rows.
    if (f.count() == 2 && ELLIPSIS.equals(f.nth(1)) || f.count() == 1 && f.nth(0) instanceof IPersistentVector) {
      for (ISeq s = RT.seq(val); s != null; s = s.next()) bind(f.nth(0), s.first(), row, out);
      return;
    }
    List<IPersistentMap> rows = List.of(row);
    // A tuple form binds position by position, feeding each row set into the next element.
    for (int i = 0; i < f.count(); i++) rows = bindAll(f.nth(i), RT.nth(val, i), rows);
    out.addAll(rows);
  }

  static List<IPersistentMap> bindAll(Object form, Object val, List<IPersistentMap> rows) {
    List<IPersistentMap> out = new ArrayList<>();
    for (IPersistentMap r : rows) bind(form, val, r, out);
    return out;
  }

  public Object invoke(Object qmap) {
    IPersistentMap sources = PersistentArrayMap.EMPTY;
    HashMap<Object, Object> rules = new HashMap<>();
    List<IPersistentMap> rows = List.of(PersistentArrayMap.EMPTY);
    ISeq args = RT.seq(RT.get(qmap, ARGS));
    for (ISeq s = RT.seq(RT.get(qmap, IN)); s != null; s = s.next(), args = args.next()) {
      Object form = s.first(), val = args.first();
      if (query$move_sources_to_meta.isSrc(form)) {
        sources = sources.assoc(form, val);
      } else if (RULES_SYM.equals(form)) {
        for (ISeq r = RT.seq(val); r != null; r = r.next()) {
          Object head = RT.first(r.first());
          // Each rule ([name ?a ?b] clause ...) adds [[?a ?b] [clause ...]] to the bodies under
          // name.
          IPersistentVector bodies = (IPersistentVector) rules.getOrDefault(RT.first(head), PersistentVector.EMPTY);
          rules.put(RT.first(head), bodies.cons(RT.vector(LazilyPersistentVector.create(RT.next(head)),
              LazilyPersistentVector.create(RT.next(r.first())))));
        }
      } else {
        rows = bindAll(form, val, rows);
      }
    }
    return ((IPersistentMap) qmap).assoc(SOURCES, sources).assoc(RULES, PersistentHashMap.create(rules))
        .assoc(REL, PersistentVector.create(new LinkedHashSet<>(rows)));
  }
}
