/*
 * Schedules a task named torvania-metrics through MemoryIndexer.everyMinute that logs, at info
 * level, memidx_total of the current indexer and the value of txCount.roll().
 */
package torvania;

import clojure.lang.*;
import torvania.indexer.MemoryIndexer;

/** (start-metric-logger []): logs memory-index use and the count of transactions once a minute. */
public final class transactor$start_metric_logger extends AFunction {
    static final Var INDEXER = RT.var("torvania.indexer", "indexer");

    public Object invoke() {
        return MemoryIndexer.everyMinute("torvania-metrics", () -> {
            MemoryIndexer ix = (MemoryIndexer) INDEXER.deref();
            org.slf4j.LoggerFactory.getLogger("torvania.transactor").info(
                    "memory index {} bytes, {} transactions in the last minute", ix.memidx_total(), ix.txCount.roll());
        });
    }
}
