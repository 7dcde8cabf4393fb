/*
 * Agent action for a standby transactor. Each run sleeps one tick, reads the cluster's heartbeat
 * and sends itself again, counting ticks in which the heartbeat did not change. After LIMIT such
 * ticks in a row, it sends beat with a nil ping to the heartbeat agent, and this process becomes
 * active.
 */
package torvania;

import clojure.lang.*;
import torvania.indexer.Databases;

/** (monitor [state lc ping]): the standby's agent action: takes over after LIMIT ticks without a new heartbeat. */
public final class lifecycle$monitor extends AFunction {
    /**
     * start also uses this to define freshness: a heartbeat younger than LIMIT ticks counts as
     * live.
     */
    static final long LIMIT = 3;
    static final Var SEND_OFF = RT.var("clojure.core", "send-off"), BEAT = RT.var("torvania.lifecycle", "beat"),
            MONITOR = RT.var("torvania.lifecycle", "monitor");
    static final Keyword STATE = Keyword.intern("state"), MISSED = Keyword.intern("missed"),
            CLUSTER = Keyword.intern("cluster"), TICK = Keyword.intern("tick"), HEARTBEAT = Keyword.intern("heartbeat"),
            HEART_MONITOR = Keyword.intern("heart-monitor"), STANDBY = Keyword.intern("standby"),
            ACTIVE = Keyword.intern("active");

    public Object invoke(Object state, Object lc, Object ping) {
        long missed = ((Number) RT.get(state, MISSED, 0L)).longValue();
        try {
            Thread.sleep(((Number) RT.get(lc, TICK)).longValue());
        } catch (InterruptedException e) {
            throw Util.sneakyThrow(e);
        }
        Object cur;
        try {
            cur = Databases.get(RT.get(lc, CLUSTER), "heartbeat");
        } catch (Exception e) {
            org.slf4j.LoggerFactory.getLogger("torvania.lifecycle").warn("heartbeat not read: {}", e.toString());
            // A read failure retries with the same ping and returns the state unchanged, so the
            // missed count neither grows nor resets.
            SEND_OFF.invoke(RT.get(lc, HEART_MONITOR), MONITOR, lc, ping);
            return state;
        }
        boolean moved = cur != null && !Util.equiv(cur, ping);
        // A missing or unchanged heartbeat counts as missed. With LIMIT 3, missed counts of 1 and
        // 2 keep standing by, and the third missed tick takes over.
        missed = moved ? 0 : missed + 1;
        if (missed < LIMIT) {
            SEND_OFF.invoke(RT.get(lc, HEART_MONITOR), MONITOR, lc, moved ? cur : ping);
            return RT.map(STATE, STANDBY, MISSED, missed);
        }
        SEND_OFF.invoke(RT.get(lc, HEARTBEAT), BEAT, lc, null);
        return RT.map(STATE, ACTIVE, MISSED, missed);
    }
}
