/*
 * Declares one helper method that takes a single value and returns Object.
 */
package torvania.aws_monitor;

public interface ToMetricData {
    Object to_metric_data_helper(Object value);
}
