package torvania;

import clojure.lang.*;

/** Top-level form: deftype TransposedData (imports torvania.index.TransposedData). */
public final class index$fn__3360 extends AFunction {
    public Object invoke() {
        Namespace ns = (Namespace) RT.CURRENT_NS.deref();
        ns.importClass(RT.classForName("torvania.index.TransposedData"));
        return null;
    }
}
