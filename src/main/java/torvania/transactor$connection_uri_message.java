/*
 * Joins the connection URI and the storage location into the startup line; data-dir is used when
 * set, else the DynamoDB table, else nil prints as null.
 */
package torvania;

import clojure.lang.*;

/** (connection-uri-message [cluster-map args]) */
public final class transactor$connection_uri_message extends AFunction {
    static final Var CONNECTION_URI = RT.var("torvania.transactor", "connection-uri");
    static final Keyword DATA_DIR = Keyword.intern("data-dir"), TABLE = Keyword.intern("aws-dynamodb-table");

    public Object invoke(Object clusterMap, Object args) {
        return "System started " + CONNECTION_URI.invoke(clusterMap, args) + ", storing data in: "
                + RT.get(args, DATA_DIR, RT.get(args, TABLE));
    }
}
