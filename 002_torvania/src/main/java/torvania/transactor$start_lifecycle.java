package torvania;

import clojure.lang.*;
import torvania.indexer.*;
import torvania.storage.IStore;

/** (start-lifecycle [{:keys [cluster-map master-endpoint process n]}]): starts the lifecycle of this transactor on
 *  the store (:cluster of cluster-map) with a heartbeat every n ms; once active it serves the peer link on
 *  master-endpoint ("host:port"). Returns the lifecycle map. */
public final class transactor$start_lifecycle extends AFunction {
    static final Var START = RT.var("torvania.lifecycle", "start");
    static final Var SERVE = RT.var("torvania.reconnector2", "serve");
    static final Var INDEXER = RT.var("torvania.indexer", "indexer");
    static final Keyword CLUSTER_MAP = Keyword.intern("cluster-map"), MASTER_ENDPOINT = Keyword.intern("master-endpoint"),
            PROCESS = Keyword.intern("process"), N = Keyword.intern("n"), CLUSTER = Keyword.intern("cluster"),
            THRESHOLD = Keyword.intern("memory-index-threshold"), ENDPOINT = Keyword.intern("endpoint"),
            TICK = Keyword.intern("tick"), SERVE_KW = Keyword.intern("serve");

    public Object invoke(Object m) {
        Object clusterMap = RT.get(m, CLUSTER_MAP);
        String endpoint = (String) RT.get(m, MASTER_ENDPOINT);
        Object store = RT.get(clusterMap, CLUSTER);
        long threshold = MemoryIndexer.size(RT.get(clusterMap, THRESHOLD), 32L << 20);
        int colon = endpoint.lastIndexOf(':');
        String host = endpoint.substring(0, colon);
        long port = Long.parseLong(endpoint.substring(colon + 1));
        AFunction serve = new AFunction() {
            public Object invoke() {
                Databases dbs = new Databases((MemoryIndexer) INDEXER.deref(), (IStore) store, threshold);
                dbs.server = SERVE.invoke(host, port, dbs);
                return dbs;
            }
        };
        return START.invoke(CLUSTER, store, ENDPOINT, endpoint, TICK, RT.get(m, N), SERVE_KW, serve, PROCESS,
                RT.get(m, PROCESS));
    }
}
