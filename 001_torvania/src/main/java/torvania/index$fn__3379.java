package torvania;

import clojure.lang.*;

/** Top-level form: deftype DirNode (imports torvania.index.DirNode). */
public final class index$fn__3379 extends AFunction {
    public Object invoke() {
        Namespace ns = (Namespace) RT.CURRENT_NS.deref();
        ns.importClass(RT.classForName("torvania.index.DirNode"));
        return null;
    }
}
