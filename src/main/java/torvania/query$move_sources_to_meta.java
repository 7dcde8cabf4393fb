/*
 * Strips a leading source symbol from each :where clause and keeps those symbols, nil where
 * absent, in a vector parallel to the clauses under metadata :srcs.
 */
package torvania;

import clojure.lang.*;
import java.util.ArrayList;

/** (move-sources-to-meta q): :where clauses without their leading $source, those sources in meta :srcs. */
public final class query$move_sources_to_meta extends AFunction {
  static final Keyword WHERE = Keyword.intern("where"), SRCS = Keyword.intern("srcs");

  /**
   * A source is an unqualified symbol starting with $, such as $ or $db.
   */
  public static boolean isSrc(Object x) {
    return x instanceof Symbol && ((Symbol) x).getNamespace() == null && ((Symbol) x).getName().startsWith("$");
  }

  public Object invoke(Object q) {
    ArrayList<Object> clauses = new ArrayList<>(), srcs = new ArrayList<>();
    for (ISeq s = RT.seq(RT.get(q, WHERE)); s != null; s = s.next()) {
      Object c = s.first();
      // A clause must hold more than the source, so a lone [$db] is left unchanged.
      boolean named = c instanceof IPersistentVector && RT.count(c) > 1 && isSrc(RT.nth(c, 0));
      srcs.add(named ? RT.nth(c, 0) : null);
      clauses.add(named ? LazilyPersistentVector.create(RT.next(c)) : c);
    }
    Object r = RT.assoc(q, WHERE, PersistentVector.create(clauses));
    return ((IObj) r).withMeta((IPersistentMap) RT.assoc(RT.meta(r), SRCS, PersistentVector.create(srcs)));
  }
}
