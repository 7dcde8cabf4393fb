/*
 * Imports the IBinarySearch interface into the current namespace through the shared helper.
 */
package torvania;

/** definterface IBinarySearch: its import. */
public final class index$fn__3470 extends clojure.lang.AFunction {
    public Object invoke() {
        return index$fn__3358.imports("torvania.index.IBinarySearch");
    }
}
