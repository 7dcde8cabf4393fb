package torvania;

import clojure.lang.*;
import java.nio.ByteBuffer;
import java.util.Map;
import torvania.storage.IStore;

/** (write-vals cs vmap): each value of vmap written fressian-encoded under its id in the store cs. */
public final class index$write_vals extends AFunction {
    static final Var FRESS = RT.var("torvania.index", "fress"), HANDLERS = RT.var("torvania.index", "common-write-handlers");

    public Object invoke(Object cs, Object vmap) {
        for (Object o : ((Map<?, ?>) vmap).entrySet()) {
            Map.Entry<?, ?> e = (Map.Entry<?, ?>) o;
            ByteBuffer b = (ByteBuffer) FRESS.invoke(e.getValue(), HANDLERS.deref());
            byte[] bytes = new byte[b.remaining()];
            b.get(bytes);
            ((IStore) cs).put((String) e.getKey(), bytes);
        }
        return null;
    }
}
