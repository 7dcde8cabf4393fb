/*
 * Builds a handler that transacts the EDN tx-data parameter on storage/dbname and answers with the
 * transaction report, or 400 without tx-data.
 */
package torvania;

import static torvania.rest$response.*;
import clojure.lang.*;

/** (db-transact storage dbname): a handler transacting tx-data. */
public final class rest$db_transact extends AFunction {
  static final Var PREP_TX_RET = restVar("prep-tx-ret"), TRANSACT = apiVar("transact");

  public Object invoke(Object storage, Object dbname) {
    return new AFunction() {
      public Object invoke(Object req) {
        Object txData = RT.get(RT.get(req, PARAMS), TX_DATA);
        if (txData == null) throw fail(400, "Missing tx-data");
        // deref waits for the transaction to finish, so the report passed to prep-tx-ret is
        // complete.
        Object ret = ((IDeref) TRANSACT.invoke(CONN.invoke(storage, dbname), txData)).deref();
        return RESPONSE.invoke(PREP_TX_RET.invoke(ret, storage, dbname));
      }
    };
  }
}
