/*
 * Imports RootNode into the current namespace through the shared helper.
 */
package torvania;

/** deftype RootNode: its import. */
public final class index$fn__3373 extends clojure.lang.AFunction {
    public Object invoke() {
        return index$fn__3358.imports("torvania.index.RootNode");
    }
}
