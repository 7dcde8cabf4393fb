package torvania;

import clojure.lang.*;

/** (prep-tx-ret tx-ret storage dbname): the tx report as EDN data. */
public final class rest$prep_tx_ret extends AFunction {
  static final Var BASIS_T = RT.var("torvania.api", "basis-t"), MAPV = RT.var("clojure.core", "mapv"),
      DATOM_MAP = RT.var("torvania.rest", "datom->map");
  static final Keyword DB_BEFORE = Keyword.intern("db-before"), DB_AFTER = Keyword.intern("db-after"),
      TX_DATA = Keyword.intern("tx-data"), TEMPIDS = Keyword.intern("tempids"),
      DB_ALIAS = Keyword.intern("db", "alias"), BASIS_T_K = Keyword.intern("basis-t");

  public Object invoke(Object txRet, Object storage, Object dbname) {
    String alias = storage + "/" + dbname;
    return RT.map(DB_BEFORE, RT.map(DB_ALIAS, alias, BASIS_T_K, BASIS_T.invoke(RT.get(txRet, DB_BEFORE))),
        DB_AFTER, RT.map(DB_ALIAS, alias, BASIS_T_K, BASIS_T.invoke(RT.get(txRet, DB_AFTER))),
        TX_DATA, MAPV.invoke(DATOM_MAP, RT.get(txRet, TX_DATA)), TEMPIDS, RT.get(txRet, TEMPIDS));
  }
}
