package torvania;

import clojure.lang.*;

/** (start-pro [args]): start-logrotate when log-dir and aws-s3-log-bucket-id are set, start-metrics when
 *  aws-cloudwatch-region is set. Returns {:logrotate stop-fn-or-nil :metrics executor-or-nil}. */
public final class transactor_ext$start_pro extends AFunction {
    static final Var START_LOGROTATE = RT.var("torvania.transactor-ext", "start-logrotate");
    static final Var START_METRICS = RT.var("torvania.transactor-ext", "start-metrics");
    static final Keyword LOG_DIR = Keyword.intern("log-dir"), BUCKET = Keyword.intern("aws-s3-log-bucket-id"),
            REGION = Keyword.intern("aws-cloudwatch-region"), LOGROTATE = Keyword.intern("logrotate"),
            METRICS = Keyword.intern("metrics");

    public Object invoke(Object args) {
        Object lr = RT.get(args, LOG_DIR) != null && RT.get(args, BUCKET) != null ? START_LOGROTATE.invoke(args) : null;
        Object m = RT.get(args, REGION) != null ? START_METRICS.invoke(args) : null;
        return RT.map(LOGROTATE, lr, METRICS, m);
    }
}
