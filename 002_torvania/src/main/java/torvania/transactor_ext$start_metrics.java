package torvania;

import clojure.lang.*;
import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.services.cloudwatch.AmazonCloudWatchClient;
import com.amazonaws.services.cloudwatch.model.Dimension;
import java.util.concurrent.*;
import org.slf4j.LoggerFactory;
import torvania.indexer.MemoryIndexer;

/** (start-metrics [{:keys [creds aws-cloudwatch-dimension-value process aws-cloudwatch-region]}]): reports the
 *  indexer's figures and the transaction counts to CloudWatch (at torvania.cloudwatch.endpoint when set) once a
 *  minute, with the dimension Transactor = aws-cloudwatch-dimension-value (else process). Returns the executor. */
public final class transactor_ext$start_metrics extends AFunction {
    static final Var METRIC_REPORTER = RT.var("torvania.transactor-ext", "metric-reporter");
    static final Var INDEXER = RT.var("torvania.indexer", "indexer");
    static final Keyword CREDS = Keyword.intern("creds"), DIMENSION = Keyword.intern("aws-cloudwatch-dimension-value"),
            PROCESS = Keyword.intern("process"), REGION = Keyword.intern("aws-cloudwatch-region");

    public Object invoke(Object args) {
        Object creds = RT.get(args, CREDS);
        AmazonCloudWatchClient cw = creds == null ? new AmazonCloudWatchClient() : new AmazonCloudWatchClient((AWSCredentials) creds);
        cw.setEndpoint(System.getProperty("torvania.cloudwatch.endpoint",
                "https://monitoring." + RT.get(args, REGION) + ".amazonaws.com"));
        Object dims = RT.vector(new Dimension().withName("Transactor")
                .withValue(String.valueOf(RT.get(args, DIMENSION, RT.get(args, PROCESS)))));
        MemoryIndexer ix = (MemoryIndexer) INDEXER.deref();
        IFn report = (IFn) METRIC_REPORTER.invoke(cw, dims, ix, ix.txCount);
        ScheduledExecutorService ex = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "torvania-cloudwatch");
            t.setDaemon(true);
            return t;
        });
        ex.scheduleAtFixedRate(() -> {
            try {
                report.invoke();
            } catch (Exception e) {
                LoggerFactory.getLogger("torvania.transactor-ext").warn("CloudWatch metrics not sent: {}", e.toString());
            }
        }, 1, 1, TimeUnit.MINUTES);
        return ex;
    }
}
