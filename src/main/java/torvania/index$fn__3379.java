/*
 * Imports DirNode into the current namespace through the shared helper.
 */
package torvania;

/** deftype DirNode: its import. */
public final class index$fn__3379 extends clojure.lang.AFunction {
    public Object invoke() {
        return index$fn__3358.imports("torvania.index.DirNode");
    }
}
