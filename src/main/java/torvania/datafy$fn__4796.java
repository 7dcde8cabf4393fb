package torvania;

import clojure.lang.*;

/** The method builder of ObjectToData's object-to-data: the protocol fn over a fresh cache. */
public final class datafy$fn__4796 extends AFunction {
    public Object invoke(Object cache) {
        datafy$fn__4796$object_to_data__4797 f = new datafy$fn__4796$object_to_data__4797();
        f.__methodImplCache = (MethodImplCache) cache;
        return f;
    }
}
