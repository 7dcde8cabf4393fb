package torvania;

import clojure.lang.*;

/** Top-level form: definterface IBinarySearch (imports torvania.index.IBinarySearch). */
public final class index$fn__3470 extends AFunction {
    public Object invoke() {
        Namespace ns = (Namespace) RT.CURRENT_NS.deref();
        ns.importClass(RT.classForName("torvania.index.IBinarySearch"));
        return null;
    }
}
