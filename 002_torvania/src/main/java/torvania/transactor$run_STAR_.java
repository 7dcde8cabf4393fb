package torvania;

import clojure.lang.*;
import java.nio.file.*;

/** (run* [args]): opens the store, starts the lifecycle, prints the URI, writes the pid file, starts the metric
 *  logger and torvania.transactor-ext/start-pro when present. Returns the lifecycle map. */
public final class transactor$run_STAR_ extends AFunction {
    static final Var OPEN_STORE = RT.var("torvania.storage", "open-store");
    static final Var START_LIFECYCLE = RT.var("torvania.transactor", "start-lifecycle");
    static final Var CONNECTION_URI_MESSAGE = RT.var("torvania.transactor", "connection-uri-message");
    static final Var START_METRIC_LOGGER = RT.var("torvania.transactor", "start-metric-logger");
    static final Var AWS_CREDS = RT.var("torvania.transactor", "aws-creds");
    static final Var PRINTLN = RT.var("clojure.core", "println");
    static final Keyword HOST = Keyword.intern("host"), PORT = Keyword.intern("port"), PROTOCOL = Keyword.intern("protocol"),
            PID_FILE = Keyword.intern("pid-file"), TICK = Keyword.intern("heartbeat-interval-msec"),
            THRESHOLD = Keyword.intern("memory-index-threshold"), CLUSTER = Keyword.intern("cluster"),
            CLUSTER_MAP = Keyword.intern("cluster-map"), MASTER_ENDPOINT = Keyword.intern("master-endpoint"),
            PROCESS = Keyword.intern("process"), N = Keyword.intern("n"), CREDS = Keyword.intern("creds"),
            AK = Keyword.intern("aws-access-key-id"), SK = Keyword.intern("aws-secret-key"),
            LOG_DIR = Keyword.intern("log-dir");

    public Object invoke(Object a) {
        IPersistentMap args = (IPersistentMap) a;
        if (args.valAt(LOG_DIR) != null)
            System.setErr(new java.io.PrintStream(new torvania.transactor.DailyLog(new java.io.File(args.valAt(LOG_DIR).toString())), true));
        String endpoint = args.valAt(HOST) + ":" + args.valAt(PORT);
        Object clusterMap = RT.map(CLUSTER, OPEN_STORE.invoke(args), PROTOCOL, args.valAt(PROTOCOL),
                THRESHOLD, args.valAt(THRESHOLD));
        Object tick = Long.parseLong(String.valueOf(args.valAt(TICK, "5000")));
        Object lc = START_LIFECYCLE.invoke(RT.map(CLUSTER_MAP, clusterMap, MASTER_ENDPOINT, endpoint,
                PROCESS, endpoint, N, tick));
        PRINTLN.invoke(CONNECTION_URI_MESSAGE.invoke(clusterMap, args));
        try {
            if (args.valAt(PID_FILE) != null)
                Files.writeString(Paths.get(args.valAt(PID_FILE).toString()), ProcessHandle.current().pid() + "\n");
        } catch (java.io.IOException e) {
            throw Util.sneakyThrow(e);
        }
        START_METRIC_LOGGER.invoke();
        Namespace ext = Namespace.find(Symbol.intern("torvania.transactor-ext"));
        Var startPro = ext == null ? null : ext.findInternedVar(Symbol.intern("start-pro"));
        if (startPro != null)
            startPro.invoke(args.assoc(CREDS, AWS_CREDS.invoke(args.valAt(AK), args.valAt(SK))).assoc(PROCESS, endpoint));
        return lc;
    }
}
