package torvania;

import clojure.lang.AFunction;

/** A top-level form that leaves nothing behind. */
public final class lifecycle$fn__1512 extends AFunction {
    public Object invoke() {
        return null;
    }
}
