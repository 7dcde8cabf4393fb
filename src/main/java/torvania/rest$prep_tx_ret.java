/*
 * Turns a transaction report into plain EDN: the before and after databases become {:db/alias
 * :basis-t} maps, each tx-data datom goes through datom->map, and tempids pass through as they
 * are.
 */
package torvania;

import static torvania.rest$response.*;
import clojure.lang.*;

/** (prep-tx-ret tx-ret storage dbname): the tx report as EDN data. */
public final class rest$prep_tx_ret extends AFunction {
  static final Keyword DB_BEFORE = kw("db-before"), TEMPIDS = kw("tempids");

  public Object invoke(Object txRet, Object storage, Object dbname) {
    String alias = storage + "/" + dbname;
    return RT.map(DB_BEFORE, dbMap(alias, BASIS_T.invoke(RT.get(txRet, DB_BEFORE))),
        DB_AFTER, dbMap(alias, BASIS_T.invoke(RT.get(txRet, DB_AFTER))),
        TX_DATA, MAPV.invoke(DATOM_MAP, RT.get(txRet, TX_DATA)), TEMPIDS, RT.get(txRet, TEMPIDS));
  }
}
