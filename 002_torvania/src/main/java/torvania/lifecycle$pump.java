package torvania;

import clojure.lang.*;
import java.nio.charset.StandardCharsets;
import torvania.storage.IStore;

/** (pump [cluster endpoint ping]): writes this endpoint's heartbeat, unless another has replaced ping (then nil). */
public final class lifecycle$pump extends AFunction {
    static final Var READ_STRING = RT.var("clojure.edn", "read-string");
    static final Keyword ENDPOINT = Keyword.intern("endpoint"), TIMESTAMP = Keyword.intern("timestamp");

    static Object read(Object cluster) {
        byte[] b = ((IStore) cluster).get("heartbeat");
        return b == null ? null : READ_STRING.invoke(new String(b, StandardCharsets.UTF_8));
    }

    public Object invoke(Object cluster, Object endpoint, Object ping) {
        if (ping != null && !Util.equiv(read(cluster), ping)) return null;
        Object p = RT.map(ENDPOINT, endpoint, TIMESTAMP, System.currentTimeMillis());
        ((IStore) cluster).put("heartbeat", RT.printString(p).getBytes(StandardCharsets.UTF_8));
        return p;
    }
}
