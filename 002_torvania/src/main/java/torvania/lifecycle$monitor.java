package torvania;

import clojure.lang.*;

/** (monitor [{:keys [state missed]} {:keys [cluster tick heartbeat heart-monitor] :as lc} ping]): the standby's
 *  agent action: counts ticks without a new heartbeat; past LIMIT this transactor takes over (beat). */
public final class lifecycle$monitor extends AFunction {
    static final long LIMIT = 3;
    static final Var SEND_OFF = RT.var("clojure.core", "send-off");
    static final Var BEAT = RT.var("torvania.lifecycle", "beat");
    static final Var MONITOR = RT.var("torvania.lifecycle", "monitor");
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
        Object cur = lifecycle$pump.read(RT.get(lc, CLUSTER));
        if (cur != null && !Util.equiv(cur, ping)) {
            SEND_OFF.invoke(RT.get(lc, HEART_MONITOR), MONITOR, lc, cur);
            return RT.map(STATE, STANDBY, MISSED, 0L);
        }
        if (++missed < LIMIT) {
            SEND_OFF.invoke(RT.get(lc, HEART_MONITOR), MONITOR, lc, ping);
            return RT.map(STATE, STANDBY, MISSED, missed);
        }
        SEND_OFF.invoke(RT.get(lc, HEARTBEAT), BEAT, lc, null);
        return RT.map(STATE, ACTIVE, MISSED, missed);
    }
}
