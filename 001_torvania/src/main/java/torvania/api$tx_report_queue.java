package torvania;

import clojure.lang.AFunction;
import torvania.api.Connection;

/** (tx-report-queue conn): a BlockingQueue that gets the report of every later transaction. */
public final class api$tx_report_queue extends AFunction {
  public Object invoke(Object conn) {
    return ((Connection) conn).txReportQueue();
  }
}
