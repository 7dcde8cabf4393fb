/*
 * Starts log rotation only when both log-dir and aws-s3-log-bucket-id are set, and metrics only
 * when aws-cloudwatch-region is set. The returned map holds each result under :logrotate and
 * :metrics, with nil for whatever was skipped.
 */
package torvania;

import clojure.lang.*;

/** (start-pro [args]): start-logrotate and start-metrics, each when its settings are there. */
public final class transactor_ext$start_pro extends AFunction {
    static final Var START_LOGROTATE = RT.var("torvania.transactor-ext", "start-logrotate"),
            START_METRICS = RT.var("torvania.transactor-ext", "start-metrics");
    static final Keyword LOG_DIR = Keyword.intern("log-dir"), BUCKET = Keyword.intern("aws-s3-log-bucket-id"),
            REGION = Keyword.intern("aws-cloudwatch-region"), LOGROTATE = Keyword.intern("logrotate"),
            METRICS = Keyword.intern("metrics");

    public Object invoke(Object args) {
        return RT.map(LOGROTATE, RT.get(args, LOG_DIR) != null && RT.get(args, BUCKET) != null ? START_LOGROTATE.invoke(args)
                : null, METRICS, RT.get(args, REGION) != null ? START_METRICS.invoke(args) : null);
    }
}
