package torvania;

import clojure.lang.*;

/** Top-level form: deftype RootNode (imports torvania.index.RootNode). */
public final class index$fn__3373 extends AFunction {
    public Object invoke() {
        Namespace ns = (Namespace) RT.CURRENT_NS.deref();
        ns.importClass(RT.classForName("torvania.index.RootNode"));
        return null;
    }
}
