/*
 * Builds the lifecycle map from the keyword arguments plus two fresh agents, then picks a role
 * from the age of the stored heartbeat. If the heartbeat is older than LIMIT ticks, or absent
 * (timestamp 0), this process beats at once and waits up to 10 seconds for the first beat,
 * rethrowing any error. Otherwise it starts the monitor with that heartbeat as the ping.
 */
package torvania;

import clojure.lang.*;
import torvania.indexer.Databases;

/** (start & {:keys [cluster endpoint tick serve process]}): active at once when no heartbeat is fresh, else standby. */
public final class lifecycle$start extends RestFn {
    static final Var AGENT = RT.var("clojure.core", "agent"), SEND_OFF = RT.var("clojure.core", "send-off"),
            AWAIT_FOR = RT.var("clojure.core", "await-for"), AGENT_ERROR = RT.var("clojure.core", "agent-error"),
            TIMESTAMP = RT.var("torvania.lifecycle", "timestamp"), BEAT = RT.var("torvania.lifecycle", "beat"),
            MONITOR = RT.var("torvania.lifecycle", "monitor");
    static final Keyword CLUSTER = Keyword.intern("cluster"), TICK = Keyword.intern("tick"),
            HEARTBEAT = Keyword.intern("heartbeat"), HEART_MONITOR = Keyword.intern("heart-monitor");

    public int getRequiredArity() {
        return 0;
    }

    protected Object doInvoke(Object args) {
        Object hb = AGENT.invoke(null);
        IPersistentMap lc = PersistentArrayMap.createAsIfByAssoc(RT.toArray(args)).assoc(HEARTBEAT, hb)
                .assoc(HEART_MONITOR, AGENT.invoke(null));
        Object ping = Databases.get(lc.valAt(CLUSTER), "heartbeat");
        // With a tick of 1000 and a heartbeat written 4500 ms ago, 4500 > 3000, so this process
        // becomes active.
        long age = System.currentTimeMillis() - ((Number) TIMESTAMP.invoke(ping)).longValue();
        if (age > lifecycle$monitor.LIMIT * ((Number) lc.valAt(TICK)).longValue()) {
            SEND_OFF.invoke(hb, BEAT, lc, null);
            AWAIT_FOR.invoke(10000L, hb);
            Object err = AGENT_ERROR.invoke(hb);
            if (err != null) throw Util.sneakyThrow((Throwable) err);
        } else {
            org.slf4j.LoggerFactory.getLogger("torvania.lifecycle").info("standing by while {} is active",
                    RT.get(ping, Keyword.intern("endpoint")));
            SEND_OFF.invoke(lc.valAt(HEART_MONITOR), MONITOR, lc, ping);
        }
        return lc;
    }
}
