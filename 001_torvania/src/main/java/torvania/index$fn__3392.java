package torvania;

import clojure.lang.*;
import torvania.index.ITreeIter;

/** Method builder of the protocol fn seg-seq: (fn [cache] dispatch-fn), called by -reset-methods. */
public final class index$fn__3392 extends AFunction {
    static final Var CACHE_PROTOCOL_FN = RT.var("clojure.core", "-cache-protocol-fn");

    public Object invoke(Object cache) {
        AFunction f = new AFunction() {
            public Object invoke(Object iter) {
                if (iter instanceof ITreeIter) return ((ITreeIter) iter).seg_seq();
                IFn g = __methodImplCache.fnFor(Util.classOf(iter));
                if (g == null) g = (IFn) CACHE_PROTOCOL_FN.invoke(this, iter, ITreeIter.class, null);
                return g.invoke(iter);
            }
        };
        f.__methodImplCache = (MethodImplCache) cache;
        return f;
    }
}
