package torvania;

import clojure.lang.*;

/** (db-transact storage dbname): a handler transacting tx-data; the tx report through prep-tx-ret. */
public final class rest$db_transact extends AFunction {
  static final Var RESPONSE = RT.var("torvania.rest", "response"), CONN = RT.var("torvania.rest", "conn"),
      PREP_TX_RET = RT.var("torvania.rest", "prep-tx-ret"), TRANSACT = RT.var("torvania.api", "transact"),
      DEREF = RT.var("clojure.core", "deref");
  static final Keyword PARAMS = Keyword.intern("params"), TX_DATA = Keyword.intern("tx-data"),
      STATUS = Keyword.intern("status");

  public Object invoke(Object storage, Object dbname) {
    return new AFunction() {
      public Object invoke(Object req) {
        Object txData = RT.get(RT.get(req, PARAMS), TX_DATA);
        if (txData == null) throw new ExceptionInfo("Missing tx-data", RT.map(STATUS, 400));
        Object ret = DEREF.invoke(TRANSACT.invoke(CONN.invoke(storage, dbname), txData));
        return RESPONSE.invoke(PREP_TX_RET.invoke(ret, storage, dbname));
      }
    };
  }
}
