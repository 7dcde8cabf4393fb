/*
 * Imports TransposedData into the current namespace through the shared imports helper.
 */
package torvania;

/** deftype TransposedData: its import. */
public final class index$fn__3360 extends clojure.lang.AFunction {
    public Object invoke() {
        return index$fn__3358.imports("torvania.index.TransposedData");
    }
}
