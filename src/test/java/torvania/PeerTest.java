package torvania;

import clojure.lang.*;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.*;
import org.junit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;


/** Peers against a transactor started in this JVM on a free port with a folder store. */
public class PeerTest {
  static int port;
  static String dir;
  static Object lc;

  /**
   * Looks up the var without requiring its namespace, so start must have loaded
   * torvania.transactor and torvania.api before any test runs.
   */
  static Object call(String ns, String f, Object... args) {
    return RT.var(ns, f).applyTo(RT.seq(args));
  }

  static Object api(String f, Object... args) {
    return call("torvania.api", f, args);
  }

  static Keyword kw(String s) {
    return Keyword.intern(s);
  }

  static Object edn(String s) {
    return call("clojure.edn", "read-string", s);
  }

  static String uri(String host, String db) {
    return "torvania:dev://" + host + ":" + port + "/" + db;
  }

  static Map<?, ?> deref(Object report) {
    // The timed deref returns the given null instead of blocking, so a missing report fails the
    // assertion rather than hanging the test.
    Object r = ((IBlockingDeref) report).deref(10000, null);
    assertTrue("tx report within 10 s", r != null);
    return (Map<?, ?>) r;
  }

  static Object startTransactor() {
    return call("torvania.transactor", "run*", RT.map(kw("protocol"), "dev", kw("host"), "localhost", kw("port"),
        port, kw("data-dir"), dir, kw("heartbeat-interval-msec"), 100L));
  }

  @BeforeClass
  public static void start() throws Exception {
    RT.var("clojure.core", "require").invoke(Symbol.intern("torvania.transactor"));
    RT.var("clojure.core", "require").invoke(Symbol.intern("torvania.api"));
    // Port 0 asks the OS for a free port, and the socket is closed again before the transactor
    // binds it.
    try (ServerSocket s = new ServerSocket(0)) {
      port = s.getLocalPort();
    }
    dir = Files.createTempDirectory("peer").toString();
    lc = startTransactor();
  }

  @Test
  public void peersTransactAndQuery() throws Exception {
    String uri = uri("localhost", "people");
    assertEquals(true, api("create-database", uri));
    // Creating the same name a second time returns false.
    assertEquals(false, api("create-database", uri));
    // A URI with an empty database name is used here to list the databases the transactor holds.
    assertTrue(((Collection<?>) api("get-database-names", uri("localhost", ""))).contains("people"));
    Object conn = api("connect", uri);
    Object other = api("connect", uri("127.0.0.1", "people"));
    BlockingQueue<?> reports = (BlockingQueue<?>) api("tx-report-queue", other);
    deref(api("transact", conn, edn("[{:db/id \"n\" :db/ident :person/name :db/valueType :db.type/string"
        + " :db/cardinality :db.cardinality/one} {:db/id \"f\" :db/ident :person/friend :db/valueType :db.type/ref"
        + " :db/cardinality :db.cardinality/many}]")));
    Map<?, ?> report = deref(api("transact", conn,
        edn("[{:db/id \"ann\" :person/name \"Ann\"} {:db/id \"bob\" :person/name \"Bob\" :person/friend \"ann\"}]")));
    Object bob = ((Map<?, ?>) report.get(kw("tempids"))).get("bob");
    Object db = report.get(kw("db-after"));
    // The connection's current db is the very db-after object from the report, not only an equal
    // one.
    assertSame(db, api("db", conn));
    assertEquals(edn("#{[\"Ann\"]}"), api("q", edn("[:find ?fn :in $ ?n :where [?e :person/name ?n]"
        + " [?e :person/friend ?f] [?f :person/name ?fn]]"), db, "Bob"));
    assertEquals("Bob", RT.get(api("entity", db, bob), kw("person/name")));
    Object ann = RT.first(api("datoms", db, kw("avet"), kw("person/name"), "Ann"));
    assertEquals(edn("#{[" + RT.first(ann) + "]}"), api("q", edn("[:find ?f :where [_ :person/friend ?f]]"), db));

    // The first queued report is the schema transaction and is discarded; the second must match
    // the people transaction.
    reports.poll(10, TimeUnit.SECONDS);
    Map<?, ?> seen = (Map<?, ?>) reports.poll(10, TimeUnit.SECONDS);
    assertEquals(report.get(kw("tx-data")), seen.get(kw("tx-data")));
    assertEquals(api("basis-t", db), api("basis-t", seen.get(kw("db-after"))));
    assertEquals(api("basis-t", db), api("basis-t", api("db", other)));
  }

  @Test
  public void unknownDatabaseIsRefused() {
    try {
      api("connect", uri("localhost", "nope"));
      fail();
    } catch (ExceptionInfo e) {
      assertEquals("Unknown database: nope", e.getMessage());
    }
  }

  @Test
  public void reconnectsAfterTransactorRestart() throws Exception {
    String uri = uri("localhost", "restart");
    api("create-database", uri);
    Object conn = api("connect", uri);
    deref(api("transact", conn, edn("[{:db/id \"n\" :db/ident :thing/n :db/valueType :db.type/long :db/cardinality :db.cardinality/one}]")));
    Object heartbeat = RT.get(lc, kw("heartbeat"));
    // Sets :stop on the heartbeat agent, then waits up to 200 times 50 ms until the agent's state
    // shows it, before starting a new transactor on the same port and folder.
    call("clojure.core", "send", heartbeat, RT.var("clojure.core", "assoc"), kw("stop"), true);
    for (int i = 0; i < 200 && RT.get(((clojure.lang.IDeref) heartbeat).deref(), kw("stop")) == null; i++) Thread.sleep(50);
    lc = startTransactor();
    Object tx = null;
    // transact may throw until the connection reaches the new transactor, so it is retried every
    // 50 ms, up to 200 times.
    for (int i = 0; i < 200 && tx == null; i++) {
      try {
        tx = api("transact", conn, edn("[{:db/id \"x\" :thing/n 7}]"));
      } catch (Exception e) {
        Thread.sleep(50);
      }
    }
    Object db = deref(tx).get(kw("db-after"));
    assertSame(db, api("db", conn));
    assertEquals(edn("#{[7]}"), api("q", edn("[:find ?n :where [_ :thing/n ?n]]"), db));
  }
}
