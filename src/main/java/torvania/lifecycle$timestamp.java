package torvania;

import clojure.lang.*;

/** (timestamp [ping]): the time of a heartbeat, 0 for none. */
public final class lifecycle$timestamp extends AFunction {
    static final Keyword TIMESTAMP = Keyword.intern("timestamp");

    public Object invoke(Object ping) {
        return RT.get(ping, TIMESTAMP, 0L);
    }
}
