package torvania;

import clojure.lang.*;

/** (start & {:keys [cluster endpoint tick serve process]}): the heartbeat loop of one transactor on cluster.
 *  Active at once when no fresh heartbeat is there (serving before it returns), else standing by. Returns lc,
 *  whose :heartbeat agent stops serving and beating on (send heartbeat assoc :stop true). */
public final class lifecycle$start extends RestFn {
    static final Var AGENT = RT.var("clojure.core", "agent");
    static final Var SEND_OFF = RT.var("clojure.core", "send-off");
    static final Var AWAIT_FOR = RT.var("clojure.core", "await-for");
    static final Var AGENT_ERROR = RT.var("clojure.core", "agent-error");
    static final Var TIMESTAMP = RT.var("torvania.lifecycle", "timestamp");
    static final Var BEAT = RT.var("torvania.lifecycle", "beat");
    static final Var MONITOR = RT.var("torvania.lifecycle", "monitor");
    static final Keyword CLUSTER = Keyword.intern("cluster"), TICK = Keyword.intern("tick"),
            HEARTBEAT = Keyword.intern("heartbeat"), HEART_MONITOR = Keyword.intern("heart-monitor");

    public int getRequiredArity() {
        return 0;
    }

    protected Object doInvoke(Object args) {
        IPersistentMap lc = PersistentArrayMap.createAsIfByAssoc(RT.toArray(args))
                .assoc(HEARTBEAT, AGENT.invoke(null)).assoc(HEART_MONITOR, AGENT.invoke(null));
        long tick = ((Number) lc.valAt(TICK)).longValue();
        Object ping = lifecycle$pump.read(lc.valAt(CLUSTER));
        long age = System.currentTimeMillis() - ((Number) TIMESTAMP.invoke(ping)).longValue();
        if (ping == null || age > lifecycle$monitor.LIMIT * tick) {
            SEND_OFF.invoke(lc.valAt(HEARTBEAT), BEAT, lc, null);
            AWAIT_FOR.invoke(10000L, lc.valAt(HEARTBEAT));
            Object err = AGENT_ERROR.invoke(lc.valAt(HEARTBEAT));
            if (err != null) throw Util.sneakyThrow((Throwable) err);
        } else {
            org.slf4j.LoggerFactory.getLogger("torvania.lifecycle").info("standing by while {} is active", RT.get(ping,
                    Keyword.intern("endpoint")));
            SEND_OFF.invoke(lc.valAt(HEART_MONITOR), MONITOR, lc, ping);
        }
        return lc;
    }
}
