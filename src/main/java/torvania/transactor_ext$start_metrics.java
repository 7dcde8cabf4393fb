/*
 * Sets up a CloudWatch client and a reporter over the shared indexer and its txCount. It then runs
 * the report once a minute through MemoryIndexer.everyMinute under the name torvania-cloudwatch. A
 * round that throws is logged as a warning.
 */
package torvania;

import clojure.lang.*;
import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.services.cloudwatch.AmazonCloudWatchClient;
import com.amazonaws.services.cloudwatch.model.Dimension;
import torvania.indexer.MemoryIndexer;

/** (start-metrics [args]): reports the indexer's figures to CloudWatch once a minute. */
public final class transactor_ext$start_metrics extends AFunction {
    static final Var METRIC_REPORTER = RT.var("torvania.transactor-ext", "metric-reporter"),
            INDEXER = RT.var("torvania.indexer", "indexer");
    static final Keyword CREDS = Keyword.intern("creds"), DIMENSION = Keyword.intern("aws-cloudwatch-dimension-value"),
            PROCESS = Keyword.intern("process"), REGION = Keyword.intern("aws-cloudwatch-region");

    public Object invoke(Object args) {
        Object creds = RT.get(args, CREDS);
        // Without :creds the client uses the SDK's default credentials.
        AmazonCloudWatchClient cw = creds == null ? new AmazonCloudWatchClient() : new AmazonCloudWatchClient((AWSCredentials) creds);
        cw.setEndpoint(System.getProperty("torvania.cloudwatch.endpoint",
                "https://monitoring." + RT.get(args, REGION) + ".amazonaws.com"));
        // One dimension, named Transactor, whose value is aws-cloudwatch-dimension-value or else
        // the process endpoint.
        Object dims = RT.vector(new Dimension().withName("Transactor")
                .withValue(String.valueOf(RT.get(args, DIMENSION, RT.get(args, PROCESS)))));
        MemoryIndexer ix = (MemoryIndexer) INDEXER.deref();
        IFn report = (IFn) METRIC_REPORTER.invoke(cw, dims, ix, ix.txCount);
        return MemoryIndexer.everyMinute("torvania-cloudwatch", () -> {
            // Catching here keeps an exception from one round from reaching everyMinute.
            try {
                report.invoke();
            } catch (Exception e) {
                org.slf4j.LoggerFactory.getLogger("torvania.transactor-ext").warn("CloudWatch metrics not sent: {}", e.toString());
            }
        });
    }
}
