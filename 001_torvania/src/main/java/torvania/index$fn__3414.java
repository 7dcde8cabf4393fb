package torvania;

import clojure.lang.*;

/** Top-level form: deftype TreeIter (implements ITreeIter) (imports torvania.index.TreeIter). */
public final class index$fn__3414 extends AFunction {
    public Object invoke() {
        Namespace ns = (Namespace) RT.CURRENT_NS.deref();
        ns.importClass(RT.classForName("torvania.index.TreeIter"));
        return null;
    }
}
