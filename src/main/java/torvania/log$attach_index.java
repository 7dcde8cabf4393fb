/*
 * Loads the persistent index through the store's lookup and installs in db a query function over
 * it, together with the index's :t.
 */
package torvania;

import clojure.lang.*;
import java.util.*;
import torvania.index.*;

/** (attach-index db store root-id): db over the persistent index root-id, as a pindex: (pindex order components) is
 *  the index's sorted datoms whose leading components equal components. */
public final class log$attach_index extends AFunction {
    static final Var LOAD_INDEX = RT.var("torvania.index", "load-index"), OLOOKUP = RT.var("torvania.log", "olookup"),
        WITH_INDEX = RT.var("torvania.db", "with-index");

    public Object invoke(Object db, Object store, Object rootId) {
        IPersistentMap idx = (IPersistentMap) LOAD_INDEX.invoke(OLOOKUP.invoke(store), rootId);
        return WITH_INDEX.invoke(db, new AFunction() {
            public Object invoke(Object order, Object components) {
                String name = ((Keyword) order).getName();
                int n = RT.count(components), len = 0;
                int[] pos = new int[n];
                Object[] key = new Object[4];
                for (int j = 0; j < n; j++) {
                    // Maps each letter of the order name to a column of eavt, with r reading the v
                    // column. For :aevt with components [a e], pos is [1 0] and key is [e a nil
                    // nil], trimmed to [e a].
                    pos[j] = "eavt".indexOf(name.charAt(j) == 'r' ? 'v' : name.charAt(j));
                    key[pos[j]] = RT.nth(components, j);
                    len = Math.max(len, pos[j] + 1);
                }
                List<Object> out = new ArrayList<>();
                outer:
                for (Object d : ((TreeIter) ((IFn) idx.valAt(order)).invoke(PersistentVector.create(Arrays.copyOf(key, len)))).datoms()) {
                    // Stops the whole scan at the first datom whose given components differ.
                    for (int j = 0; j < n; j++) if (DatomOrder.compareValues(key[pos[j]], RT.nth(d, pos[j])) != 0) break outer;
                    out.add(d);
                }
                return RT.seq(out);
            }
        }, idx.valAt(Keyword.intern("t")));
    }
}
