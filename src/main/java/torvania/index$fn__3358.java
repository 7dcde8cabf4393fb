/*
 * Imports the listed classes into the current namespace; the static imports helper also serves the
 * other import functions.
 */
package torvania;

import clojure.lang.*;

/** The ns imports. */
public final class index$fn__3358 extends AFunction {
    public Object invoke() {
        return imports("java.util.Comparator", "java.util.List", "torvania.index.IndexedComparator", "torvania.storage.IStore");
    }

    static Object imports(String... names) {
        // Each name is loaded through RT.classForName, so a class that cannot be loaded fails
        // here.
        for (String n : names) ((Namespace) RT.CURRENT_NS.deref()).importClass(RT.classForName(n));
        return null;
    }
}
