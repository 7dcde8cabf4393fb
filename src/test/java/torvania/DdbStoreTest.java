/*
 * Runs a transactor whose ddb storage points at a local HTTP server started by stubs.AwsStub, then
 * drives one peer connection through a transactor restart. The test creates a database and
 * transacts a schema and one value. It then stops and restarts the transactor on the same endpoint
 * and reconnects the same connection object. Finally it checks that the datoms written before the
 * restart are still read and that a new transaction lands beside them.
 */
package torvania;

import static org.junit.Assert.*;
import static torvania.TransactorTest.*;
import clojure.lang.*;
import com.sun.net.httpserver.HttpServer;
import org.junit.Test;
import torvania.reconnector2.Reconnectable;

/** A transactor on protocol ddb against the DynamoDB stand-in, and a peer on its torvania:ddb:// URI. */
public class DdbStoreTest {
    static Object start(String endpoint) throws Exception {
        // Table name and region match the torv and us-east-1 parts of the peer URI used below, so
        // transactor and peer address the same table on every start.
        return v("torvania.transactor", "run*").invoke(RT.map(k("protocol"), "ddb", k("host"), "localhost", k("port"),
                "" + freePort(), k("aws-dynamodb-table"), "torv", k("aws-dynamodb-region"), "us-east-1",
                k("aws-dynamodb-endpoint"), endpoint, k("aws-access-key-id"), "ak", k("aws-secret-key"), "sk",
                k("heartbeat-interval-msec"), "200"));
    }

    @Test
    public void peerOnTableAcrossTransactorRestart() throws Exception {
        HttpServer stub = stubs.AwsStub.start(0);
        String endpoint = "http://127.0.0.1:" + stub.getAddress().getPort(), uri = "torvania:ddb://us-east-1/torv/d";
        // These properties are set before the transactor is started and the database created, so
        // both sides see the same endpoint and keys.
        System.setProperty("torvania.ddb.endpoint", endpoint);
        System.setProperty("aws.accessKeyId", "ak");
        System.setProperty("aws.secretKey", "sk");
        try {
            Object lc = start(endpoint), q = RT.readString("[:find ?v :where [_ :n/v ?v]]");
            assertEquals(true, v("torvania.api", "create-database").invoke(uri));
            Object conn = CONNECT.invoke(uri);
            tx(conn, RT.readString("[{:db/id \"a\" :db/ident :n/v :db/valueType :db.type/long :db/cardinality :db.cardinality/many}]"));
            tx(conn, RT.readString("[[:db/add \"e\" :n/v 1]]"));
            assertEquals(RT.readString("#{[1]}"), v("torvania.api", "q").invoke(q, DB.invoke(conn)));
            Object before = datoms(conn, "n/v");
            stop(lc);
            Object lc2 = start(endpoint);
            await(lc2, "server");
            ((Reconnectable) conn).reconnect();
            assertEquals(before, datoms(conn, "n/v"));
            tx(conn, RT.readString("[[:db/add \"e\" :n/v 2]]"));
            assertEquals(RT.readString("#{[1] [2]}"), v("torvania.api", "q").invoke(q, DB.invoke(conn)));
            stop(lc2);
        } finally {
            // Stopping the HTTP server in finally runs even when an assertion fails partway
            // through.
            stub.stop(0);
            System.clearProperty("torvania.ddb.endpoint");
        }
    }
}
