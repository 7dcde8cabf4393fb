/*
 * Agent action for the active transactor. Each run writes the heartbeat through pump and sends
 * itself again with the new ping, so the agent beats once per tick. The first beat starts the peer
 * server via :serve, and a :stop key closes the server and ends the loop. A nil result from pump
 * means another transactor wrote the heartbeat, so this closes the server and hands control to the
 * monitor agent.
 */
package torvania;

import clojure.lang.*;

/** (beat [state lc ping]): the active transactor's agent action: heartbeat every tick, serving from the first. */
public final class lifecycle$beat extends AFunction {
    static final Var SEND_OFF = RT.var("clojure.core", "send-off"), PUMP = RT.var("torvania.lifecycle", "pump"),
            BEAT = RT.var("torvania.lifecycle", "beat"), MONITOR = RT.var("torvania.lifecycle", "monitor");
    static final Keyword BEATS = Keyword.intern("beats"), SERVER = Keyword.intern("server"), STOP = Keyword.intern("stop"),
            CLUSTER = Keyword.intern("cluster"), TICK = Keyword.intern("tick"), ENDPOINT = Keyword.intern("endpoint"),
            HEARTBEAT = Keyword.intern("heartbeat"), SERVE = Keyword.intern("serve"),
            HEART_MONITOR = Keyword.intern("heart-monitor"), PROCESS = Keyword.intern("process");

    static void close(Object server) throws Exception {
        if (server != null) ((AutoCloseable) server).close();
    }

    public Object invoke(Object state, Object lc, Object ping) {
        long beats = ((Number) RT.get(state, BEATS, 0L)).longValue();
        Object server = RT.get(state, SERVER);
        try {
            if (RT.get(state, STOP) != null) {
                close(server);
                return RT.map(STOP, true);
            }
            // The first beat runs at once; every later beat waits one tick.
            if (beats > 0) Thread.sleep(((Number) RT.get(lc, TICK)).longValue());
            Object p;
            try {
                p = PUMP.invoke(RT.get(lc, CLUSTER), RT.get(lc, ENDPOINT), ping);
            } catch (Exception e) {
                // A failed write on the first beat propagates as an agent error, which start
                // rethrows. Later failures are logged and the old ping is kept, so the next
                // compare matches the unchanged stored heartbeat.
                if (beats == 0) throw e;
                org.slf4j.LoggerFactory.getLogger("torvania.lifecycle").warn("heartbeat not written: {}", e.toString());
                p = ping;
            }
            if (p == null) {
                org.slf4j.LoggerFactory.getLogger("torvania.lifecycle").warn("{}: another transactor took the heartbeat",
                        RT.get(lc, PROCESS));
                close(server);
                SEND_OFF.invoke(RT.get(lc, HEART_MONITOR), MONITOR, lc, null);
                // Resets to zero beats with no server, so a later beat sent by the monitor serves
                // again from scratch.
                return RT.map(BEATS, 0L);
            }
            if (beats == 0) server = ((IFn) RT.get(lc, SERVE)).invoke();
            SEND_OFF.invoke(RT.get(lc, HEARTBEAT), BEAT, lc, p);
            return RT.map(BEATS, beats + 1, SERVER, server);
        } catch (Exception e) {
            throw Util.sneakyThrow(e);
        }
    }
}
