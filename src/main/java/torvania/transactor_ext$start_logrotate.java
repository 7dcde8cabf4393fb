/*
 * Checks the S3 bucket with probe, uploads the log folder's files once right away, then watches
 * the folder every 60000 ms (one minute), using the same bucket, key prefix and credentials.
 */
package torvania;

import clojure.lang.*;

/** (start-logrotate [args]): puts log-dir's files of earlier days under log-path/process now and every minute. */
public final class transactor_ext$start_logrotate extends AFunction {
    static final Var PROBE = RT.var("torvania.logrotate", "probe"),
            ZIP_AND_PUT = RT.var("torvania.logrotate", "zip-and-put-in-s3"),
            WATCH_DIR = RT.var("torvania.logrotate", "watch-dir");
    static final Keyword LOG_DIR = Keyword.intern("log-dir"), CREDS = Keyword.intern("creds"),
            BUCKET = Keyword.intern("aws-s3-log-bucket-id"), LOG_PATH = Keyword.intern("log-path"),
            PROCESS = Keyword.intern("process");

    public Object invoke(Object args) {
        Object dir = RT.get(args, LOG_DIR), creds = RT.get(args, CREDS), bucket = RT.get(args, BUCKET),
                logPath = RT.get(args, LOG_PATH);
        PROBE.invoke(creds, bucket);
        // Example: log-path logs and process host:4334 give prefix logs/host:4334; without
        // log-path the prefix is just the process.
        String prefix = (logPath == null ? "" : logPath + "/") + RT.get(args, PROCESS);
        ZIP_AND_PUT.invoke(dir, bucket, prefix, creds, 1L);
        return WATCH_DIR.invoke(dir, 60000L, bucket, prefix, creds);
    }
}
