package torvania;

import clojure.lang.*;

/** The dispatch of property-to-object: (fn [bean-class prop m] [bean-class prop]). */
public final class datafy$fn__4790 extends AFunction {
    public Object invoke(Object cls, Object prop, Object m) {
        return RT.vector(cls, prop);
    }
}
