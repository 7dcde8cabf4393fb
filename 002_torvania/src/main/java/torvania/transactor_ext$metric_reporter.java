package torvania;

import clojure.lang.*;
import com.amazonaws.services.cloudwatch.AmazonCloudWatch;
import com.amazonaws.services.cloudwatch.model.*;
import java.util.Collection;

/** (metric-reporter [cw-client cw-dimensions & components]): a fn of no args that puts one PutMetricData a
 *  component: namespace its qualified-name, data its to-metric-data-helper of cw-dimensions. */
public final class transactor_ext$metric_reporter extends RestFn {
    static final Var QUALIFIED_NAME = RT.var("torvania.aws-monitor", "qualified-name");
    static final Var TO_METRIC_DATA_HELPER = RT.var("torvania.aws-monitor", "to-metric-data-helper");

    public int getRequiredArity() {
        return 2;
    }

    @SuppressWarnings("unchecked")
    protected Object doInvoke(Object cwClient, Object cwDimensions, Object components) {
        AmazonCloudWatch cw = (AmazonCloudWatch) cwClient;
        return new AFunction() {
            public Object invoke() {
                for (ISeq s = RT.seq(components); s != null; s = s.next())
                    cw.putMetricData(new PutMetricDataRequest().withNamespace((String) QUALIFIED_NAME.invoke(s.first()))
                            .withMetricData((Collection<MetricDatum>) TO_METRIC_DATA_HELPER.invoke(s.first(), cwDimensions)));
                return null;
            }
        };
    }
}
