package torvania;

import clojure.lang.*;
import java.util.Map;

/** The dispatch of data-to-object: (fn [cls data] [(if (map? data) :map :atom) cls]). */
public final class datafy$fn__4793 extends AFunction {
    static final Keyword MAP = Keyword.intern("map"), ATOM = Keyword.intern("atom");

    public Object invoke(Object cls, Object data) {
        return RT.vector(data instanceof Map ? MAP : ATOM, cls);
    }
}
