package torvania;

import clojure.lang.*;

/** (build-one-seg data cnt write-handlers): the first cnt datoms as one fressian segment. */
public final class index$build_one_seg extends AFunction {
    static final Var TAKE = RT.var("clojure.core", "take"), TRANSPOSE = RT.var("torvania.index", "transpose"),
        FRESS = RT.var("torvania.index", "fress");

    public Object invoke(Object data, Object cnt, Object writeHandlers) {
        return FRESS.invoke(TRANSPOSE.invoke(TAKE.invoke(cnt, data)), writeHandlers);
    }
}
