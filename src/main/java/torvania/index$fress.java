package torvania;

import clojure.lang.AFunction;
import torvania.index.Fress;

/** (fress val handlers): val as a fressian ByteBuffer. */
public final class index$fress extends AFunction {
    public Object invoke(Object val, Object handlers) {
        return Fress.write(val, handlers);
    }
}
