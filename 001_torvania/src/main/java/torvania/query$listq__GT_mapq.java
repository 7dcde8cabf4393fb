package torvania;

import clojure.lang.*;
import java.util.ArrayList;

/** (listq->mapq lq): [:find ?a :in $ :where [..] ..] to {:find [?a] :in [$] :where [[..] ..]}. */
public final class query$listq__GT_mapq extends AFunction {
  public Object invoke(Object lq) {
    IPersistentMap m = PersistentArrayMap.EMPTY;
    Object k = null;
    ArrayList<Object> part = new ArrayList<>();
    for (ISeq s = RT.seq(lq); ; s = s.next()) {
      if (s == null || s.first() instanceof Keyword) {
        if (k != null) m = m.assoc(k, PersistentVector.create(part));
        if (s == null) return m;
        k = s.first();
        part = new ArrayList<>();
      } else {
        part.add(s.first());
      }
    }
  }
}
