package torvania;

import clojure.lang.AFunction;
import torvania.api.Connection;

/** (transact conn tx-data): a derefable of the tx report. */
public final class api$transact extends AFunction {
  public Object invoke(Object conn, Object txData) {
    return ((Connection) conn).transact(txData);
  }
}
