/*
 * Builds a protocol dispatch function backed by a method-impl cache. An ITreeIter instance gets
 * the given method called on it directly; any other argument has its class looked up in the cache.
 * The static method helper is shared with dir-seq.
 */
package torvania;

import clojure.lang.*;
import java.util.function.Function;
import torvania.index.ITreeIter;

/** The dispatch fn of protocol fn seg-seq, for -reset-methods. */
public final class index$fn__3392 extends AFunction {
    static final Var CACHE_PROTOCOL_FN = RT.var("clojure.core", "-cache-protocol-fn");

    public Object invoke(Object cache) {
        return method(cache, ITreeIter::seg_seq);
    }

    static AFunction method(Object cache, Function<ITreeIter, Object> m) {
        AFunction f = new AFunction() {
            public Object invoke(Object iter) {
                if (iter instanceof ITreeIter) return m.apply((ITreeIter) iter);
                // On a cache miss, -cache-protocol-fn resolves the implementation for the class of
                // iter.
                IFn g = __methodImplCache.fnFor(Util.classOf(iter));
                if (g == null) g = (IFn) CACHE_PROTOCOL_FN.invoke(this, iter, ITreeIter.class, null);
                return g.invoke(iter);
            }
        };
        f.__methodImplCache = (MethodImplCache) cache;
        return f;
    }
}
