/*
 * Passes the store, endpoint, tick and process to torvania.lifecycle/start along with a serve
 * function. When called, serve builds a Databases over the shared indexer, the store and the
 * threshold. It then starts the peer link on the endpoint's host and port and keeps the returned
 * server on the Databases.
 */
package torvania;

import clojure.lang.*;
import torvania.indexer.*;
import torvania.storage.IStore;

/** (start-lifecycle [{:keys [cluster-map master-endpoint process n]}]): once active, serves the peer link. */
public final class transactor$start_lifecycle extends AFunction {
    static final Var START = RT.var("torvania.lifecycle", "start"), SERVE = RT.var("torvania.reconnector2", "serve"),
            INDEXER = RT.var("torvania.indexer", "indexer");
    static final Keyword CLUSTER_MAP = Keyword.intern("cluster-map"), MASTER_ENDPOINT = Keyword.intern("master-endpoint"),
            PROCESS = Keyword.intern("process"), N = Keyword.intern("n"), CLUSTER = Keyword.intern("cluster"),
            THRESHOLD = Keyword.intern("memory-index-threshold"), ENDPOINT = Keyword.intern("endpoint"),
            TICK = Keyword.intern("tick"), SERVE_KW = Keyword.intern("serve");

    public Object invoke(Object m) {
        Object clusterMap = RT.get(m, CLUSTER_MAP), store = RT.get(clusterMap, CLUSTER), endpoint = RT.get(m, MASTER_ENDPOINT);
        // The threshold comes from the setting through MemoryIndexer.size, with 32L << 20 =
        // 33554432 bytes as the default.
        long threshold = MemoryIndexer.size(RT.get(clusterMap, THRESHOLD), 32L << 20);
        // Splits only at the last colon, since the lookahead allows no later colon; "::1:4334"
        // gives host "::1" and port "4334".
        String[] hp = ((String) endpoint).split(":(?=[^:]*$)");
        // serve is only built here, and lifecycle start decides when to call it; the indexer var
        // is dereferenced at that moment, not now.
        AFunction serve = new AFunction() {
            public Object invoke() {
                Databases dbs = new Databases((MemoryIndexer) INDEXER.deref(), (IStore) store, threshold);
                dbs.server = (java.io.Closeable) SERVE.invoke(hp[0], hp[1], dbs);
                return dbs;
            }
        };
        return START.invoke(CLUSTER, store, ENDPOINT, endpoint, TICK, RT.get(m, N), SERVE_KW, serve, PROCESS,
                RT.get(m, PROCESS));
    }
}
