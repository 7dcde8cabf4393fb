package torvania;

import clojure.lang.AFunction;
import torvania.aws_monitor.ToMetricData;

/** (to-metric-data-helper [this dimensions]): the component's MetricDatum objects, each with the dimensions. */
public final class aws_monitor$to_metric_data_helper extends AFunction {
    public Object invoke(Object self, Object dimensions) {
        return ((ToMetricData) self).to_metric_data_helper(dimensions);
    }
}
