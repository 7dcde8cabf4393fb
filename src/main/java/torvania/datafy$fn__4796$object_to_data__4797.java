package torvania;

import clojure.lang.*;
import torvania.datafy.ObjectToData;

/** (object-to-data x): through the interface, else the implementation extended to x's class. */
public final class datafy$fn__4796$object_to_data__4797 extends AFunction {
    static final Var CACHE_PROTOCOL_FN = RT.var("clojure.core", "-cache-protocol-fn");

    public Object invoke(Object x) {
        if (x instanceof ObjectToData) return ((ObjectToData) x).object_to_data();
        IFn f = __methodImplCache.fnFor(Util.classOf(x));
        if (f == null) f = (IFn) CACHE_PROTOCOL_FN.invoke(this, x, ObjectToData.class, null);
        return f.invoke(x);
    }
}
