/*
 * Imports TreeIter into the current namespace through the shared helper.
 */
package torvania;

/** deftype TreeIter: its import. */
public final class index$fn__3414 extends clojure.lang.AFunction {
    public Object invoke() {
        return index$fn__3358.imports("torvania.index.TreeIter");
    }
}
