/*
 * Scans each datom of a fulltext attribute and keeps [e v] when the value's word set contains
 * every word of the query text.
 */
package torvania;

import clojure.lang.*;
import java.util.*;
import torvania.db.IDb;

/** (ft-search db qmap attr): rows [e v] of fulltext attribute attr whose v has every word of qmap. */
public final class query2$ft_search extends AFunction {
  static final Keyword FULLTEXT = Keyword.intern("db", "fulltext");

  /**
   * "Hello, World!" gives {hello, world}; the empty string that a leading separator leaves is
   * dropped.
   */
  static Set<String> words(Object text) {
    Set<String> w = new HashSet<>(Arrays.asList(text.toString().toLowerCase(Locale.ROOT).split("(?U)\\W+")));
    w.remove("");
    return w;
  }

  public Object invoke(Object db, Object qmap, Object attr) {
    IDb d = (IDb) db;
    if (!RT.booleanCast(RT.get(d.attribute(attr), FULLTEXT)))
      throw new IllegalArgumentException("Not a fulltext attribute: " + attr);
    Set<String> sought = words(qmap);
    ITransientCollection out = PersistentVector.EMPTY.asTransient();
    for (ISeq s = RT.seq(d.datoms(IDb.AEVT, RT.vector(attr))); s != null; s = s.next()) {
      Object v = RT.nth(s.first(), 2);
      // An empty query has no words, so every datom matches.
      if (words(v).containsAll(sought)) out = out.conj(RT.vector(RT.nth(s.first(), 0), v));
    }
    return out.persistent();
  }
}
