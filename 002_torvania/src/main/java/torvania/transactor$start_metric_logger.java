package torvania;

import clojure.lang.*;
import java.util.concurrent.*;
import org.slf4j.LoggerFactory;
import torvania.indexer.MemoryIndexer;

/** (start-metric-logger []): logs memory-index use and the count of transactions once a minute. */
public final class transactor$start_metric_logger extends AFunction {
    static final Var INDEXER = RT.var("torvania.indexer", "indexer");

    public Object invoke() {
        ScheduledExecutorService ex = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "torvania-metrics");
            t.setDaemon(true);
            return t;
        });
        ex.scheduleAtFixedRate(() -> {
            MemoryIndexer ix = (MemoryIndexer) INDEXER.deref();
            LoggerFactory.getLogger("torvania.transactor").info("memory index {} bytes, {} transactions in the last minute",
                    ix.memidx_total(), ix.txCount.roll());
        }, 1, 1, TimeUnit.MINUTES);
        return ex;
    }
}
