package torvania;

import clojure.lang.AFunction;
import torvania.index.Fress;

/** (fress val handlers): val as a fressian ByteBuffer, written with handlers (class -> {tag handler}). */
public final class index$fress extends AFunction {
    public Object invoke(Object val, Object handlers) {
        return Fress.write(val, handlers);
    }
}
