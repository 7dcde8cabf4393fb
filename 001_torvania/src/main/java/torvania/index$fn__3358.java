package torvania;

import clojure.lang.*;

/** Top-level form: the ns imports (imports java.util.Comparator java.util.List torvania.index.IndexedComparator torvania.storage.IStore). */
public final class index$fn__3358 extends AFunction {
    public Object invoke() {
        Namespace ns = (Namespace) RT.CURRENT_NS.deref();
        ns.importClass(RT.classForName("java.util.Comparator"));
        ns.importClass(RT.classForName("java.util.List"));
        ns.importClass(RT.classForName("torvania.index.IndexedComparator"));
        ns.importClass(RT.classForName("torvania.storage.IStore"));
        return null;
    }
}
