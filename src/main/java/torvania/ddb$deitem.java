package torvania;

import clojure.lang.*;
import java.util.Map;

/** (deitem m): an item as a map of keywords to values (nil for nil). */
public final class ddb$deitem extends AFunction {
    static final Var DEATTR = RT.var("torvania.ddb", "deattr");

    public Object invoke(Object m) {
        if (m == null) return null;
        ITransientMap out = PersistentArrayMap.EMPTY.asTransient();
        for (Map.Entry<?, ?> e : ((Map<?, ?>) m).entrySet()) out = out.assoc(Keyword.intern((String) e.getKey()), DEATTR.invoke(e.getValue()));
        return out.persistent();
    }
}
