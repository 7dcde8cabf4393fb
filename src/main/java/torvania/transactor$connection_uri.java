/*
 * Builds the connection URI shown at startup from the settings map alone; clusterMap is not used.
 */
package torvania;

import clojure.lang.*;

/** (connection-uri [cluster-map args]): the URI peers use, with <DB-NAME> in place of a database. */
public final class transactor$connection_uri extends AFunction {
    static final Keyword PROTOCOL = Keyword.intern("protocol"), HOST = Keyword.intern("host"),
            PORT = Keyword.intern("port"), REGION = Keyword.intern("aws-dynamodb-region"),
            TABLE = Keyword.intern("aws-dynamodb-table");

    public Object invoke(Object clusterMap, Object args) {
        Object protocol = RT.get(args, PROTOCOL);
        String storage = "ddb".equals(protocol) ? RT.get(args, REGION) + "/" + RT.get(args, TABLE)
                : RT.get(args, HOST) + ":" + RT.get(args, PORT);
        return "torvania:" + protocol + "://" + storage + "/<DB-NAME>";
    }
}
