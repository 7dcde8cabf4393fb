package torvania;

import clojure.lang.AFunction;
import torvania.api.Connection;

/** (tx-report-queue conn): a queue of the reports of later transactions. */
public final class api$tx_report_queue extends AFunction {
  public Object invoke(Object conn) {
    return ((Connection) conn).txReportQueue();
  }
}
