package torvania;

import clojure.lang.*;
import torvania.indexer.Databases;

/** (pump [cluster endpoint ping]): writes this endpoint's heartbeat, unless another has replaced ping (then nil). */
public final class lifecycle$pump extends AFunction {
    static final Keyword ENDPOINT = Keyword.intern("endpoint"), TIMESTAMP = Keyword.intern("timestamp");

    public Object invoke(Object cluster, Object endpoint, Object ping) {
        if (ping != null && !Util.equiv(Databases.get(cluster, "heartbeat"), ping)) return null;
        Object p = RT.map(ENDPOINT, endpoint, TIMESTAMP, System.currentTimeMillis());
        Databases.put(cluster, "heartbeat", p);
        return p;
    }
}
