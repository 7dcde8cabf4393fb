/*
 * Exercises the torvania.ddb functions from Java against an HTTP server started by stubs.AwsStub
 * on an ephemeral port. One client is built for the whole class with fixed keys and that server's
 * address as endpoint. Every test passes it first through ddb, which applies a named var to its
 * arguments. Requests are Clojure maps built with RT.map or read from EDN text, and results are
 * read with get by space-separated keyword paths. The tests share one server, so each creates
 * tables under its own names.
 */
package torvania;

import clojure.lang.*;
import com.amazonaws.AmazonServiceException;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.services.dynamodb.model.ConditionalCheckFailedException;
import com.sun.net.httpserver.HttpServer;
import java.util.Collection;
import org.junit.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;


/** torvania.ddb through its loader, against the DynamoDB stand-in on a free port. */
public class DdbTest {
    static HttpServer stub;
    static Object client;

    @BeforeClass public static void start() throws Exception {
        stub = stubs.AwsStub.start(0);
        // The namespace must be loaded before RT.var lookups into it reach bound functions, so
        // this runs before the client is built.
        RT.var("clojure.core", "require").invoke(Symbol.intern("torvania.ddb"));
        client = ddb("client", new BasicAWSCredentials("ak", "sk"),
                edn("{:endpoint \"http://127.0.0.1:" + stub.getAddress().getPort() + "\"}"));
    }

    @AfterClass public static void stop() {
        stub.stop(0);
    }

    /**
     * applyTo spreads the varargs array as arguments, so ddb("describe-table", client, m) calls
     * (describe-table client m).
     */
    static Object ddb(String name, Object... args) {
        return RT.var("torvania.ddb", name).applyTo(RT.seq(args));
    }

    static Object edn(String s) {
        return RT.var("clojure.core", "read-string").invoke(s);
    }

    static Keyword k(String name) {
        return Keyword.intern(name);
    }

    /**
     * Walks nested maps one keyword per space-separated segment, so "table table-status" reads
     * (:table-status (:table m)); a missing key gives null, and RT.get on null keeps returning
     * null.
     */
    static Object get(Object m, String path) {
        for (String k : path.split(" ")) m = RT.get(m, k(k));
        return m;
    }

    static Object named(String name) {
        return RT.map(k("table-name"), name);
    }

    /**
     * read is spliced into the EDN text unquoted, so it must be a number literal; every table gets
     * the string attribute id as its hash key.
     */
    static Object table(String name, String read) {
        return edn("{:table-name \"" + name + "\" :provisioned-throughput {:read-capacity-units " + read
                + " :write-capacity-units 1} :key-schema {:hash-key-element {:attribute-name \"id\" :attribute-type :s}}}");
    }

    /**
     * Polls describe-table every 20 ms until the status is ACTIVE or 10 seconds pass, and returns
     * the last status seen, so a timeout shows up as a failed equality rather than an exception.
     */
    static String status(String name) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        String s;
        while (!(s = (String) get(ddb("describe-table", client, named(name)), "table table-status")).equals("ACTIVE")
                && System.currentTimeMillis() < end) Thread.sleep(20);
        return s;
    }

    static void createActive(String name) throws InterruptedException {
        ddb("create-table", client, table(name, "1"));
        assertEquals("ACTIVE", status(name));
    }

    @Test public void tableLife() throws Exception {
        Object created = ddb("create-table", client, table("life", "1"));
        assertEquals("CREATING", get(created, "table-description table-status"));
        assertEquals("ACTIVE", status("life"));
        assertTrue(((Collection<?>) get(ddb("list-tables", client, edn("{}")), "table-names")).contains("life"));
        ddb("create-table", client, table("life2", "1"));
        // With limit 1 after the start name items, the page holds one name, life, which is also
        // echoed as last-evaluated-table-name for the next page.
        Object page = ddb("list-tables", client, edn("{:limit 1 :exclusive-start-table-name \"items\"}"));
        assertEquals(RT.vector("life"), get(page, "table-names"));
        assertEquals("life", get(page, "last-evaluated-table-name"));
        // Removing key-schema from the create request leaves the table name and new throughput,
        // read capacity 5, as the update request.
        ddb("update-table", client, ((IPersistentMap) table("life", "5")).without(k("key-schema")));
        assertEquals("ACTIVE", status("life"));
        assertEquals(5L, get(ddb("describe-table", client, named("life")), "table provisioned-throughput read-capacity-units"));
        assertEquals("DELETING", get(ddb("delete-table", client, named("life")), "table-description table-status"));
        assertFalse(((Collection<?>) get(ddb("list-tables", client, edn("{}")), "table-names")).contains("life"));
        try {
            ddb("describe-table", client, named("life"));
            fail();
        } catch (AmazonServiceException e) {
            assertEquals("ResourceNotFoundException", e.getErrorCode());
        }
    }

    @Test public void itemRoundTripOverEachValueType() throws Exception {
        createActive("items");
        byte[] bytes = {0, 1, -2};
        // Byte arrays are added with assoc because EDN text has no byte-array literal; they are
        // compared separately below because Clojure equality on arrays is identity.
        IPersistentMap item = ((IPersistentMap) edn("{:id \"k\" :n 42 :p/n 7 :d 1.5 :ss #{\"a\" \"b\"} :ns #{1 20}}"))
                .assoc(k("b"), bytes).assoc(k("bs"), PersistentHashSet.create(bytes));
        // printString renders create-key's result as EDN so it can be spliced into the request map
        // text.
        Object key = edn("{:table-name \"items\" :key " + RT.printString(ddb("create-key", "k")) + "}");
        ddb("put-item", client, RT.map(k("table-name"), "items", k("item"), ddb("create-item", item)));
        IPersistentMap back = (IPersistentMap) ddb("deitem", get(ddb("get-item", client, key), "item"));
        assertArrayEquals(bytes, (byte[]) back.valAt(k("b")));
        assertArrayEquals(bytes, (byte[]) RT.first(back.valAt(k("bs"))));
        // Every other attribute, including the namespaced :p/n and the string and number sets,
        // must come back unchanged.
        assertEquals(item.without(k("b")).without(k("bs")), back.without(k("b")).without(k("bs")));
        // Asking for all-old makes delete-item return the removed attributes, whose n value deattr
        // turns back into the Long 42.
        Object old = ddb("delete-item", client, ((IPersistentMap) key).assoc(k("return-values"), k("all-old")));
        assertEquals(42L, ddb("deattr", RT.get(get(old, "attributes"), "n")));
        // After the delete, get-item returns no item, and deitem of that gives null.
        assertNull(ddb("deitem", get(ddb("get-item", client, key), "item")));
    }

    @Test public void conditionalPutFailsThroughLogErrors() throws Exception {
        createActive("cond");
        // Expecting id not to exist makes each put conditional: the first succeeds on a new key,
        // and the second with the same id must be refused.
        Object expected = edn("{\"id\" {:exists false}}");
        ddb("put-item", client, RT.map(k("table-name"), "cond", k("expected"), expected, k("item"), ddb("create-item", RT.map(k("id"), "k", k("v"), "first"))));
        try {
            ddb("put-item", client, RT.map(k("table-name"), "cond", k("expected"), expected, k("item"), ddb("create-item", RT.map(k("id"), "k", k("v"), "second"))));
            fail();
        } catch (ConditionalCheckFailedException e) {
            Object got = ddb("get-item", client, edn("{:table-name \"cond\" :key {:hash-key-element {:s \"k\"}}}"));
            assertEquals("first", get(ddb("deitem", get(got, "item")), "v"));
        }
    }
}
