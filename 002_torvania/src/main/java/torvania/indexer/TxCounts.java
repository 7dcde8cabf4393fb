package torvania.indexer;

import com.amazonaws.services.cloudwatch.model.*;
import java.util.*;
import java.util.concurrent.atomic.AtomicLong;

/** The count of transactions; the metric logger rolls it once a minute into lastMinute, which it reports. */
public final class TxCounts extends AtomicLong implements torvania.aws_monitor.Qn, torvania.aws_monitor.ToMetricData {
    public volatile long lastMinute;

    public long roll() {
        return lastMinute = getAndSet(0);
    }

    public Object qualified_name() {
        return "torvania.transactor/transactions";
    }

    @SuppressWarnings("unchecked")
    public Object to_metric_data_helper(Object dimensions) {
        return List.of(new MetricDatum().withMetricName("Transactions").withUnit(StandardUnit.Count)
                .withValue((double) lastMinute).withDimensions((Collection<Dimension>) dimensions));
    }
}
