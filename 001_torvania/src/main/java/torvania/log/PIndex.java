package torvania.log;

import clojure.lang.*;
import java.util.*;
import torvania.index.*;

/** The persistent index as torvania.db uses it: (pindex order components) is the seq of the index's datoms of order
 *  whose leading components equal components, sorted. idx is what load-index returns. */
public final class PIndex extends AFunction {
    final IPersistentMap idx;

    public PIndex(IPersistentMap idx) {
        this.idx = idx;
    }

    public Object invoke(Object order, Object components) {
        String name = ((Keyword) order).getName();
        int n = RT.count(components);
        int[] pos = new int[n];
        Object[] key = new Object[4];
        int len = 0;
        for (int j = 0; j < n; j++) {
            char c = name.charAt(j);
            pos[j] = c == 'r' ? 2 : "eavt".indexOf(c);
            key[pos[j]] = RT.nth(components, j);
            len = Math.max(len, pos[j] + 1);
        }
        Object k = PersistentVector.create(java.util.Arrays.copyOf(key, len));
        List<Object> out = new ArrayList<>();
        outer:
        for (ISeq s = ((TreeIter) ((clojure.lang.IFn) idx.valAt(order)).invoke(k)).datoms().seq(); s != null; s = s.next()) {
            for (int j = 0; j < n; j++) if (DatomOrder.compareValues(key[pos[j]], RT.nth(s.first(), pos[j])) != 0) break outer;
            out.add(s.first());
        }
        return RT.seq(out);
    }
}
