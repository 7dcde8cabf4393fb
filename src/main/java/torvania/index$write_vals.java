/*
 * Fressian-encodes each value of the map with the common write handlers and puts the bytes into
 * the store under that value's string key. writeNew stores a single value under a fresh random
 * UUID and returns the id, which is how nodes and root maps get their ids.
 */
package torvania;

import clojure.lang.*;
import java.nio.ByteBuffer;
import java.util.*;
import torvania.storage.IStore;

/** (write-vals cs vmap): each value written fressian-encoded under its key. */
public final class index$write_vals extends AFunction {
    static final Var FRESS = RT.var("torvania.index", "fress"), HANDLERS = RT.var("torvania.index", "common-write-handlers"),
        WRITE_VALS = RT.var("torvania.index", "write-vals");

    public Object invoke(Object cs, Object vmap) {
        for (Map.Entry<?, ?> e : ((Map<?, ?>) vmap).entrySet())
            ((IStore) cs).put((String) e.getKey(), ((ByteBuffer) FRESS.invoke(e.getValue(), HANDLERS.deref())).array());
        return null;
    }

    static String writeNew(Object cs, Object val) {
        String id = UUID.randomUUID().toString();
        // The call goes through the write-vals var, so rebinding that var changes how writeNew
        // stores values.
        WRITE_VALS.invoke(cs, RT.map(id, val));
        return id;
    }
}
