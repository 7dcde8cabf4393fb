/*
 * Returns a function of no arguments. Each call sends one PutMetricData request per component,
 * with the namespace from qualified-name and the data from to-metric-data-helper applied to the
 * component and the dimensions.
 */
package torvania;

import clojure.lang.*;
import com.amazonaws.services.cloudwatch.AmazonCloudWatch;
import com.amazonaws.services.cloudwatch.model.*;
import java.util.Collection;

/** (metric-reporter [cw-client cw-dimensions & components]): a fn that puts each component's metric data. */
public final class transactor_ext$metric_reporter extends RestFn {
    static final Var QUALIFIED_NAME = RT.var("torvania.aws-monitor", "qualified-name"),
            TO_METRIC_DATA_HELPER = RT.var("torvania.aws-monitor", "to-metric-data-helper");

    /**
     * Two fixed arguments; any further ones are collected into components as a seq.
     */
    public int getRequiredArity() {
        return 2;
    }

    protected Object doInvoke(Object cwClient, Object cwDimensions, Object components) {
        return new AFunction() {
            public Object invoke() {
                // Requests go out in component order, and an exception from one stops the rest for
                // that call.
                for (ISeq s = RT.seq(components); s != null; s = s.next())
                    ((AmazonCloudWatch) cwClient).putMetricData(new PutMetricDataRequest()
                            .withNamespace((String) QUALIFIED_NAME.invoke(s.first())).withMetricData(
                                    (Collection<MetricDatum>) TO_METRIC_DATA_HELPER.invoke(s.first(), cwDimensions)));
                return null;
            }
        };
    }
}
