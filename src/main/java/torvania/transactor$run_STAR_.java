/*
 * Starts the transactor from a validated settings map. It redirects stderr to a daily log when
 * log-dir is set, opens the store from the protocol settings, and starts the lifecycle with
 * host:port as both master endpoint and process. It then prints the startup message, writes the
 * pid file and starts the metric logger. When torvania.transactor-ext is already loaded, its
 * start-pro also runs, with AWS credentials and the process endpoint added. Returns what
 * start-lifecycle returned.
 */
package torvania;

import clojure.lang.*;
import java.io.*;
import java.nio.file.*;

/** (run* [args]): starts the transactor on checked settings; returns the lifecycle map. */
public final class transactor$run_STAR_ extends AFunction {
    static final Var OPEN_STORE = RT.var("torvania.storage", "open-store"),
            START_LIFECYCLE = RT.var("torvania.transactor", "start-lifecycle"),
            CONNECTION_URI_MESSAGE = RT.var("torvania.transactor", "connection-uri-message"),
            START_METRIC_LOGGER = RT.var("torvania.transactor", "start-metric-logger"),
            AWS_CREDS = RT.var("torvania.transactor", "aws-creds"), PRINTLN = RT.var("clojure.core", "println");
    static final Keyword HOST = Keyword.intern("host"), PORT = Keyword.intern("port"), PID_FILE = Keyword.intern("pid-file"),
            TICK = Keyword.intern("heartbeat-interval-msec"), THRESHOLD = Keyword.intern("memory-index-threshold"),
            CLUSTER = Keyword.intern("cluster"), CLUSTER_MAP = Keyword.intern("cluster-map"),
            MASTER_ENDPOINT = Keyword.intern("master-endpoint"), PROCESS = Keyword.intern("process"), N = Keyword.intern("n"),
            CREDS = Keyword.intern("creds"), AK = Keyword.intern("aws-access-key-id"), SK = Keyword.intern("aws-secret-key"),
            LOG_DIR = Keyword.intern("log-dir");

    public Object invoke(Object a) {
        IPersistentMap args = (IPersistentMap) a;
        Object logDir = args.valAt(LOG_DIR), pidFile = args.valAt(PID_FILE);
        try {
            // stderr goes to the folder's per-day files with autoflush, and this happens before
            // anything else runs so later errors land there.
            if (logDir != null) System.setErr(new PrintStream(new torvania.transactor.DailyLog(new File(logDir.toString())), true));
            String endpoint = args.valAt(HOST) + ":" + args.valAt(PORT);
            // The cluster map pairs the opened store with memory-index-threshold, still the raw
            // string from the file or nil.
            Object clusterMap = RT.map(CLUSTER, OPEN_STORE.invoke(args), THRESHOLD, args.valAt(THRESHOLD));
            // heartbeat-interval-msec defaults to 5000; a value that is not a whole number makes
            // parseLong throw NumberFormatException.
            Object lc = START_LIFECYCLE.invoke(RT.map(CLUSTER_MAP, clusterMap, MASTER_ENDPOINT, endpoint, PROCESS, endpoint,
                    N, Long.parseLong(String.valueOf(args.valAt(TICK, "5000")))));
            PRINTLN.invoke(CONNECTION_URI_MESSAGE.invoke(clusterMap, args));
            // The pid file holds the process id and a newline, overwriting any earlier content.
            if (pidFile != null) Files.writeString(Paths.get(pidFile.toString()), ProcessHandle.current().pid() + "\n");
            START_METRIC_LOGGER.invoke();
            // Namespace.find only sees namespaces that are already loaded, and nothing here
            // requires transactor-ext, so start-pro runs only if it was loaded elsewhere.
            Namespace ext = Namespace.find(Symbol.intern("torvania.transactor-ext"));
            if (ext != null) ext.findInternedVar(Symbol.intern("start-pro"))
                    .invoke(args.assoc(CREDS, AWS_CREDS.invoke(args.valAt(AK), args.valAt(SK))).assoc(PROCESS, endpoint));
            return lc;
        } catch (IOException e) {
            throw Util.sneakyThrow(e);
        }
    }
}
