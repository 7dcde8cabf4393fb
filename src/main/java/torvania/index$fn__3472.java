/*
 * Imports DatomOrder into the current namespace through the shared helper.
 */
package torvania;

/** import DatomOrder. */
public final class index$fn__3472 extends clojure.lang.AFunction {
    public Object invoke() {
        return index$fn__3358.imports("torvania.index.DatomOrder");
    }
}
