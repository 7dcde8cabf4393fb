/*
 * Starts a dev transactor and the REST server inside the test JVM, once for the class, then drives
 * the server over HTTP with java.net.http and reads its answers as EDN through Clojure's reader.
 * start must run first. It loads the namespaces, points the REST storage map and origin whitelist
 * at the transactor, and stores the REST server's port in the static field that every request
 * helper reads. Tests that need a database begin with create, which polls until the transactor
 * accepts one.
 */
package torvania;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;
import clojure.lang.*;
import java.io.*;
import java.net.*;
import java.net.http.*;
import java.nio.file.Files;
import java.time.Duration;
import java.util.*;
import org.eclipse.jetty.server.*;
import org.junit.*;

/** The REST server over a transactor, both started in this JVM on free ports. */
public class RestTest {
  static final HttpClient CLIENT = HttpClient.newHttpClient();
  /**
   * ALIAS is the namespaced keyword :db/alias and the other two are plain keywords; all three are
   * keys of the EDN maps the server returns.
   */
  static final Keyword ALIAS = Keyword.intern("db", "alias"), BASIS_T = kw("basis-t"), AFTER = kw("db-after");
  static int port;

  /**
   * Resolves a var by namespace and name and applies it to the Java arguments. The namespace must
   * already be loaded, which start does through require.
   */
  static Object call(String ns, String f, Object... args) {
    return RT.var(ns, f).applyTo(RT.seq(args));
  }

  static Keyword kw(String s) {
    return Keyword.intern(s);
  }

  @BeforeClass
  public static void start() throws Exception {
    int tport;
    // Binding port 0 lets the OS choose a free port; the socket is closed before the transactor
    // binds that port.
    try (ServerSocket s = new ServerSocket(0)) {
      tport = s.getLocalPort();
    }
    call("clojure.core", "require", Symbol.intern("torvania.transactor"), Symbol.intern("torvania.rest"));
    // Port and heartbeat interval are passed as strings. The data directory is a fresh temporary
    // one, so each run starts with no stored data.
    call("torvania.transactor", "run*", RT.map(kw("protocol"), "dev", kw("host"), "localhost", kw("port"), "" + tport,
        kw("data-dir"), Files.createTempDirectory("rest").toString(), kw("heartbeat-interval-msec"), "100"));
    // Maps the storage alias dev to the transactor's URI, so paths under /data/dev/ reach it.
    call("torvania.rest", "set-storage-map", RT.map("dev", "torvania:dev://localhost:" + tport + "/"));
    ((Atom) RT.var("torvania.rest", "origin-whitelist").deref()).reset(RT.vector("http://ok.example"));
    // Port 0 makes Jetty pick a free port, and the actual port is read back from the first
    // connector after start.
    port = ((ServerConnector) ((Server) call("torvania.rest", "start", 0)).getConnectors()[0]).getLocalPort();
  }

  static String header(HttpResponse<?> r, String name) {
    return r.headers().firstValue(name).orElse(null);
  }

  static HttpResponse<String> http(String method, String path, String form, String... headers) throws Exception {
    // Every request carries a form content type, even a GET, with the given string as its body.
    HttpRequest.Builder b = HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + port + path))
        .timeout(Duration.ofSeconds(20)).header("Content-Type", "application/x-www-form-urlencoded")
        .method(method, HttpRequest.BodyPublishers.ofString(form));
    // Extra headers come as name, value pairs at i and i+1, so an odd count throws
    // ArrayIndexOutOfBoundsException.
    for (int i = 0; i < headers.length; i += 2) b.header(headers[i], headers[i + 1]);
    return CLIENT.send(b.build(), HttpResponse.BodyHandlers.ofString());
  }

  /** The EDN body of a 2xx answer; a POST sends tx-data. */
  static Object edn(String path, String... txData) throws Exception {
    // With no tx-data this is a GET; otherwise only the first string is sent, URL-encoded as the
    // tx-data form field.
    HttpResponse<String> r = txData.length == 0 ? http("GET", path, "")
        : http("POST", path, "tx-data=" + URLEncoder.encode(txData[0], UTF_8));
    // statusCode()/100 == 2 accepts 200 through 299, and the body becomes the failure message so a
    // server error shows in the output.
    assertTrue(r.body(), r.statusCode() / 100 == 2);
    return call("clojure.edn", "read-string", r.body());
  }

  /**
   * Follows the keys in turn through nested maps. RT.get gives null for a missing key and for a
   * null map, so a broken path ends in null rather than an exception.
   */
  static Object get(Object m, Object... ks) {
    for (Object k : ks) m = RT.get(m, k);
    return m;
  }

  /** Creates the database, waiting (bounded) for the transactor to come up. */
  static void create(String db) throws Exception {
    int status = 0;
    // Up to 100 tries, 100 ms apart, about 10 s in all, until the answer is 201. The sleep sits in
    // the update clause, so it also runs once after the successful try.
    for (int i = 0; i < 100 && status != 201; i++, Thread.sleep(100))
      status = http("POST", "/data/dev/", "db-name=" + db).statusCode();
    assertEquals(201, status);
  }

  @Test
  public void routes() throws Exception {
    create("people");
    assertTrue(RT.seq(edn("/data/dev/")).toString().contains("people"));
    String p = "/data/dev/people/";
    // Installs :p/name as a single-valued string attribute before any entity uses it.
    edn(p, "[{:db/id \"n\" :db/ident :p/name :db/valueType :db.type/string :db/cardinality :db.cardinality/one}]");
    Object r2 = edn(p, "[{:db/id \"a\" :p/name \"ann\"} {:db/id \"b\" :p/name \"bob\"}]");
    // tempids maps the string temp ids to real entity ids. t2 is the basis-t after this
    // transaction and is used later to read the database as of that point.
    Object ann = get(r2, kw("tempids"), "a"), t2 = get(r2, AFTER, BASIS_T);
    assertEquals("dev/people", get(r2, AFTER, ALIAS));
    // Looks for the datom that names the first entity, with its attribute id copied from the datom
    // itself. The expected tx is 3L << 42 plus t2: for a basis-t of 1000 that is 13194139533312 +
    // 1000 = 13194139534312.
    assertTrue(((Collection<?>) get(r2, kw("tx-data"))).stream().anyMatch(d -> RT.map(kw("e"), ann, kw("a"),
        RT.get(d, kw("a")), kw("v"), "ann", kw("tx"), (3L << 42) + (Long) t2, kw("added"), true).equals(d)));
    Object t3 = get(edn(p, "[[:db/add " + ann + " :p/name \"anna\"]]"), AFTER, BASIS_T);
    // The path segment -/ names the current database; its EDN is only the alias and the basis-t,
    // which must now be the one from the rename.
    assertEquals(RT.map(ALIAS, "dev/people", BASIS_T, t3), edn(p + "-/"));
    String eav = "datoms?index=:eavt&e=" + ann + "&a=:p/name";
    // With t2 in the path the read gives the name from before the rename, while -/ gives the new
    // one.
    assertEquals("ann", get(RT.first(edn(p + t2 + "/" + eav)), kw("v")));
    assertEquals("anna", get(RT.first(edn(p + "-/" + eav)), kw("v")));
    // The current database holds two :p/name datoms, so offset 1 leaves one of them.
    assertEquals(1, RT.count(edn(p + "-/datoms?index=:aevt&a=:p/name&offset=1&limit=5")));
    assertEquals("anna", RT.get(edn(p + "-/entity?e=" + ann), Keyword.intern("p", "name")));
    String q = "/api/query?q=" + URLEncoder.encode("[:find ?n :where [_ :p/name ?n]]", UTF_8) + "&args="
        + URLEncoder.encode("[{:db/alias \"dev/people\" :basis-t " + t2 + "}]", UTF_8);
    // The query arguments pin the database to t2 by alias and basis-t, so the result is the
    // original two names, each as a one-element tuple.
    assertEquals(Set.of(List.of("ann"), List.of("bob")), new HashSet<>((Collection<?>) edn(q)));
    // An Accept header that prefers HTML gets the browsing page instead of EDN.
    String page = http("GET", "/", "", "Accept", "text/html,*/*;q=0.8").body();
    assertTrue(page.startsWith("<!DOCTYPE html>") && page.contains("href=\"/data/dev/\""));
    assertEquals("text/css", header(http("GET", "/static/style.css", ""), "Content-Type"));
    // A path that climbs out of the static folder must give 404.
    assertEquals(404, http("GET", "/static/..", "").statusCode());
    // The name is form-encoded into the POST body, so the server receives it raw, with its
    // ampersand and space.
    create(URLEncoder.encode("r&d 1", UTF_8));
    // In the HTML link the ampersand is escaped as &amp; while the space stays as it is.
    assertTrue(http("GET", "/data/dev/", "", "Accept", "text/html").body().contains("href=\"/data/dev/r&amp;d 1/-/\""));
    // In the URL path the space is percent-encoded and the ampersand is literal, and the alias
    // comes back decoded.
    assertEquals("dev/r&d 1", get(edn("/data/dev/r&d%201/-/"), ALIAS));
  }

  @Test
  public void eventAfterTransaction() throws Exception {
    create("ev");
    // Opens the event stream for ev from its current basis-t, before the transaction it should
    // report.
    HttpURLConnection c = (HttpURLConnection) URI.create("http://127.0.0.1:" + port + "/events/dev/ev/"
        + get(edn("/data/dev/ev/-/"), BASIS_T)).toURL().openConnection();
    // The read timeout of 20 s bounds the wait if no event arrives.
    c.setReadTimeout(20000);
    c.setRequestProperty("Accept", "text/event-stream");
    assertEquals(200, c.getResponseCode());
    BufferedReader in = new BufferedReader(new InputStreamReader(c.getInputStream(), UTF_8));
    Object t = get(edn("/data/dev/ev/", "[{:db/id \"x\" :db/ident :ev/x}]"), AFTER, BASIS_T);
    // Lines are skipped until the first one starting with data:, and the EDN after that prefix
    // must carry the new basis-t.
    String line;
    while (!(line = in.readLine()).startsWith("data:")) ;
    assertEquals(RT.map(ALIAS, "dev/ev", BASIS_T, t), call("clojure.edn", "read-string", line.substring(5)));
    c.disconnect();
  }

  @Test
  public void corsAndErrors() throws Exception {
    String acao = "Access-Control-Allow-Origin", ok = "http://ok.example";
    // A preflight from the whitelisted origin must echo that origin.
    HttpResponse<String> pre = http("OPTIONS", "/data/dev/", "", "Origin", ok, "Access-Control-Request-Method", "POST");
    assertEquals(200, pre.statusCode());
    assertEquals(ok, header(pre, acao));
    // An origin outside the whitelist gets no Access-Control-Allow-Origin header at all.
    assertNull(header(http("OPTIONS", "/data/dev/", "", "Origin", "http://evil.example"), acao));
    assertEquals(ok, header(http("GET", "/data/", "", "Origin", ok), acao));
    // An unknown storage alias gives 404. tx-data that is not readable EDN gives 400 with a
    // message naming the parameter, and a GET on a database path gives 405.
    HttpResponse<String> unknown = http("GET", "/data/nope/", ""), bad = http("POST", "/data/dev/any/", "tx-data=[:oops");
    assertEquals(404, unknown.statusCode());
    assertTrue(unknown.body().contains("Unknown storage alias: nope"));
    assertEquals(400, bad.statusCode());
    assertEquals(405, http("GET", "/data/dev/any/", "").statusCode());
    assertTrue(bad.body().contains("tx-data"));
  }
}
