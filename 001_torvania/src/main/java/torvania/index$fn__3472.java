package torvania;

import clojure.lang.*;

/** Top-level form: import DatomOrder (imports torvania.index.DatomOrder). */
public final class index$fn__3472 extends AFunction {
    public Object invoke() {
        Namespace ns = (Namespace) RT.CURRENT_NS.deref();
        ns.importClass(RT.classForName("torvania.index.DatomOrder"));
        return null;
    }
}
