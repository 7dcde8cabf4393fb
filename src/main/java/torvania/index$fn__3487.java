/*
 * Imports IndexTree into the current namespace through the shared helper.
 */
package torvania;

/** deftype IndexTree: its import. */
public final class index$fn__3487 extends clojure.lang.AFunction {
    public Object invoke() {
        return index$fn__3358.imports("torvania.index.IndexTree");
    }
}
