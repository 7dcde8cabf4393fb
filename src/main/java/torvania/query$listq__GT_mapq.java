package torvania;

import clojure.lang.*;

/** (listq->mapq lq): [:find ?a :in $ :where [..] ..] to {:find [?a] :in [$] :where [[..] ..]}. */
public final class query$listq__GT_mapq extends AFunction {
  public Object invoke(Object lq) {
    IPersistentMap m = PersistentArrayMap.EMPTY;
    Object k = null;
    for (ISeq s = RT.seq(lq); s != null; s = s.next())
      if (s.first() instanceof Keyword) m = m.assoc(k = s.first(), PersistentVector.EMPTY);
      else if (k != null) m = m.assoc(k, ((IPersistentVector) m.valAt(k)).cons(s.first()));
    return m;
  }
}
