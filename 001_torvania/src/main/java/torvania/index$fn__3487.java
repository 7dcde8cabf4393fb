package torvania;

import clojure.lang.*;

/** Top-level form: deftype IndexTree (what lookup-index returns) (imports torvania.index.IndexTree). */
public final class index$fn__3487 extends AFunction {
    public Object invoke() {
        Namespace ns = (Namespace) RT.CURRENT_NS.deref();
        ns.importClass(RT.classForName("torvania.index.IndexTree"));
        return null;
    }
}
