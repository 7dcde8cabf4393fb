/*
 * Runs dev transactors in this JVM against temporary data directories and checks four things:
 * indexing and restart from storage, takeover by a standby, heartbeats that continue after store
 * errors, and argument checks. A transactor is the lifecycle map returned by run* or lifecycle
 * start. Its :heartbeat is an agent whose value is the latest heartbeat state. await polls that
 * state for a key, and stop sends assoc :stop true to the agent and then awaits the key. Each test
 * starts its own transactors on free ports and stops them at the end.
 */
package torvania;

import static org.junit.Assert.*;
import clojure.lang.*;
import java.net.ServerSocket;
import java.nio.file.Files;
import org.junit.Test;
import torvania.reconnector2.Reconnectable;
import torvania.storage.IStore;

public class TransactorTest {
    static Var v(String ns, String name) {
        RT.var("clojure.core", "require").invoke(Symbol.intern(ns));
        return RT.var(ns, name);
    }

    static Keyword k(String n) {
        return Keyword.intern(n);
    }

    /**
     * Resolving these vars loads torvania.api when the class is initialised.
     */
    static final Var API_DATOMS = v("torvania.api", "datoms"), DB = v("torvania.api", "db"),
            TRANSACT = v("torvania.api", "transact"), CONNECT = v("torvania.api", "connect");

    static int freePort() throws Exception {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    /**
     * memory-index-threshold 2k keeps the memory index small, so a few dozen transactions are
     * expected to push it into storage.
     */
    static Object start(String dir, int port) {
        return v("torvania.transactor", "run*").invoke(RT.map(k("protocol"), "dev", k("host"), "localhost",
                k("port"), "" + port, k("data-dir"), dir, k("heartbeat-interval-msec"), "200",
                k("memory-index-threshold"), "2k"));
    }

    static Object beat(Object lc) {
        // Reads the agent's current value without waiting for pending actions.
        return ((IDeref) RT.get(lc, k("heartbeat"))).deref();
    }

    static void await(Object lc, String key) throws Exception {
        // Up to 100 polls, 100 ms apart, then an assert that names the key if it never appeared.
        for (int i = 0; i < 100 && RT.get(beat(lc), k(key)) == null; i++) Thread.sleep(100);
        assertNotNull(key, RT.get(beat(lc), k(key)));
    }

    static void stop(Object lc) throws Exception {
        // send queues assoc on the agent with :stop true, and await returns once the agent has
        // applied it.
        RT.var("clojure.core", "send").invoke(RT.get(lc, k("heartbeat")), RT.var("clojure.core", "assoc").deref(),
                k("stop"), true);
        await(lc, "stop");
    }

    static Object tx(Object conn, Object txData) {
        // deref with a timeout of 10000 ms and a default of null, so a transaction still running
        // after 10 s yields null instead of blocking.
        return RT.var("clojure.core", "deref").invoke(TRANSACT.invoke(conn, txData), 10000L, null);
    }

    static Object datoms(Object conn, String attr) {
        // Realises the lazy datom seq into a vector, so two reads can be compared with equals.
        return PersistentVector.create(RT.seq(API_DATOMS.invoke(DB.invoke(conn), k("aevt"), k(attr))));
    }

    @Test
    public void indexesPastThresholdAndRestartsFromStore() throws Exception {
        String dir = Files.createTempDirectory("tx").toString();
        int port = freePort();
        Object lc = start(dir, port);
        assertTrue((Boolean) v("torvania.api", "create-database").invoke("torvania:dev://localhost:" + port + "/t"));
        Object conn = CONNECT.invoke("torvania:dev://localhost:" + port + "/t");
        tx(conn, RT.vector(RT.map(k("db/id"), "a", k("db/ident"), k("n/v"), k("db/valueType"), k("db.type/long"),
                k("db/cardinality"), k("db.cardinality/one"))));
        // Each transaction makes a new entity from temp id e, 40 in all, with values 0 to 39.
        for (long i = 0; i < 40; i++) tx(conn, RT.vector(RT.vector(k("db/add"), "e", k("n/v"), i)));
        Object before = datoms(conn, "n/v");
        assertEquals(40, RT.count(before));
        IStore store = (IStore) v("torvania.storage", "dir-store").invoke(dir);
        // t/index-root appears in the directory store once indexing has written; it is polled for
        // up to 10 s.
        for (int i = 0; i < 100 && store.get("t/index-root") == null; i++) Thread.sleep(100);
        assertNotNull(store.get("t/index-root"));
        stop(lc);
        int port2 = freePort();
        // A second transactor on a new port with the same directory must serve the same datoms,
        // read back from storage.
        Object lc2 = start(dir, port2);
        // :server appears in the heartbeat state once the transactor is serving.
        await(lc2, "server");
        assertEquals(before, datoms(CONNECT.invoke("torvania:dev://localhost:" + port2 + "/t"), "n/v"));
        stop(lc2);
    }

    @Test
    public void standbyTakesOverAndPeerReconnects() throws Exception {
        String dir = Files.createTempDirectory("tx").toString();
        int port = freePort();
        String uri = "torvania:dev://localhost:" + port + "/s";
        // Both transactors share one directory and one port, and the second must start without a
        // :server entry.
        Object active = start(dir, port), standby = start(dir, port);
        assertNull(RT.get(beat(standby), k("server")));
        v("torvania.api", "create-database").invoke(uri);
        Object conn = CONNECT.invoke(uri);
        tx(conn, RT.vector(RT.vector(k("db/add"), "x", k("db/doc"), "one")));
        stop(active);
        // Once the active transactor stops, the standby must take over and start serving.
        await(standby, "server");
        ((Reconnectable) conn).reconnect();
        // After the reconnect, transactions go on, and two :db/doc datoms show that the first
        // transaction survived the switch.
        assertNotNull(tx(conn, RT.vector(RT.vector(k("db/add"), "y", k("db/doc"), "two"))));
        assertEquals(2, RT.count(datoms(conn, "db/doc")));
        stop(standby);
    }

    @Test
    public void heartbeatGoesOnAfterAStoreError() throws Exception {
        // lifecycle start is driven directly here, first with a store whose second put fails and
        // then with one whose second get fails.
        IStore dir = (IStore) v("torvania.storage", "dir-store").invoke(Files.createTempDirectory("hb").toString());
        java.util.concurrent.atomic.AtomicInteger puts = new java.util.concurrent.atomic.AtomicInteger();
        IStore flaky = new IStore() {
            public byte[] get(String key) {
                return dir.get(key);
            }

            public void put(String key, byte[] val) {
                // Only the second put throws, and the heartbeat must keep writing after it.
                if (puts.incrementAndGet() == 2) throw new IllegalStateException("store down");
                dir.put(key, val);
            }
        };
        // serve does nothing, so only the heartbeat is exercised.
        AFn serve = new AFn() {
            public Object invoke() {
                return null;
            }
        };
        Object lc = v("torvania.lifecycle", "start").invoke(k("cluster"), flaky, k("endpoint"), "x:1", k("tick"), 50L,
                k("serve"), serve);
        // At least four puts within about 5 s, at a 50 ms tick, show that writing went on past the
        // failure.
        for (int i = 0; i < 100 && puts.get() < 4; i++) Thread.sleep(50);
        assertTrue(puts.get() >= 4);
        java.util.concurrent.atomic.AtomicInteger gets = new java.util.concurrent.atomic.AtomicInteger();
        IStore flakyRead = new IStore() {
            public byte[] get(String key) {
                if (gets.incrementAndGet() == 2) throw new IllegalStateException("store down");
                return dir.get(key);
            }

            public void put(String key, byte[] val) {
                dir.put(key, val);
            }
        };
        // The standby's second read throws, yet it must take over once the first stops and put its
        // endpoint y:2 into the heartbeat key.
        Object standby = v("torvania.lifecycle", "start").invoke(k("cluster"), flakyRead, k("endpoint"), "y:2",
                k("tick"), 50L, k("serve"), serve);
        stop(lc);
        for (int i = 0; i < 100 && !new String(dir.get("heartbeat")).contains("y:2"); i++) Thread.sleep(50);
        // More than two gets shows that reads went on after the failing one.
        assertTrue(gets.get() > 2 && new String(dir.get("heartbeat")).contains("y:2"));
        stop(standby);
    }

    @Test
    public void refusesBadArgsAndSetsSystemProps() {
        IFn ensure = v("torvania.transactor", "ensure-args");
        // Each row holds a protocol, a data dir and text that the ExceptionInfo message must
        // contain.
        String[][] bad = {{"mem", "d", "Unsupported protocol: mem"}, {"dev", null, "data-dir"}, {null, "d", "protocol"}};
        for (String[] b : bad) {
            try {
                ensure.invoke(RT.map(k("protocol"), b[0], k("host"), "localhost", k("port"), "4334", k("data-dir"), b[1]));
                fail(b[2]);
            } catch (clojure.lang.ExceptionInfo e) {
                assertTrue(e.getMessage(), e.getMessage().contains(b[2]));
            }
        }
        // A kebab-case transactor setting becomes a camelCase torvania. system property, which is
        // cleared afterwards so later tests do not see it.
        v("torvania.transactor", "convert-transactor-props-to-system-props").invoke(RT.map(k("memory-index-max"), "64m"));
        assertEquals("64m", System.getProperty("torvania.memoryIndexMax"));
        System.clearProperty("torvania.memoryIndexMax");
    }
}
