package torvania;

import clojure.lang.*;
import java.io.*;
import java.net.*;
import java.net.http.*;
import java.nio.file.Files;
import java.time.Duration;
import org.eclipse.jetty.server.*;
import org.junit.*;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


/** The REST server over a transactor, both started in this JVM on free ports. */
public class RestTest {
  static final HttpClient CLIENT = HttpClient.newHttpClient();
  static int port;

  static Object call(String ns, String f, Object... args) {
    return RT.var(ns, f).applyTo(RT.seq(args));
  }

  static Keyword kw(String s) {
    return Keyword.intern(s);
  }

  @BeforeClass
  public static void start() throws Exception {
    int tport;
    try (ServerSocket s = new ServerSocket(0)) {
      tport = s.getLocalPort();
    }
    for (String ns : new String[]{"torvania.transactor", "torvania.rest"})
      RT.var("clojure.core", "require").invoke(Symbol.intern(ns));
    call("torvania.transactor", "run*", RT.map(kw("protocol"), "dev", kw("host"), "localhost", kw("port"), "" + tport,
        kw("data-dir"), Files.createTempDirectory("rest").toString(), kw("heartbeat-interval-msec"), "100"));
    call("torvania.rest", "set-storage-map", RT.map("dev", "torvania:dev://localhost:" + tport + "/"));
    ((Atom) RT.var("torvania.rest", "origin-whitelist").deref()).reset(RT.vector("http://ok.example"));
    port = ((ServerConnector) ((Server) call("torvania.rest", "start", 0)).getConnectors()[0]).getLocalPort();
  }

  static HttpResponse<String> http(String method, String path, String form, String... headers) throws Exception {
    HttpRequest.Builder b = HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + port + path))
        .timeout(Duration.ofSeconds(20))
        .method(method, form == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(form));
    if (form != null) b.header("Content-Type", "application/x-www-form-urlencoded");
    for (int i = 0; i < headers.length; i += 2) b.header(headers[i], headers[i + 1]);
    return CLIENT.send(b.build(), HttpResponse.BodyHandlers.ofString());
  }

  /** The EDN body of a 2xx answer. */
  static Object edn(String method, String path, String form) throws Exception {
    HttpResponse<String> r = http(method, path, form);
    assertTrue(path + " " + r.body(), r.statusCode() / 100 == 2);
    return call("clojure.edn", "read-string", r.body());
  }

  static String tx(String txData) {
    return "tx-data=" + URLEncoder.encode(txData, UTF_8);
  }

  static Object get(Object m, Object... ks) {
    for (Object k : ks) m = RT.get(m, k);
    return m;
  }

  /** Creates the database, waiting (bounded) for the transactor to come up. */
  static void create(String db) throws Exception {
    int status = 0;
    for (int i = 0; i < 100 && status != 201; i++, Thread.sleep(100))
      status = http("POST", "/data/dev/", "db-name=" + db).statusCode();
    assertEquals(201, status);
  }

  @Test
  public void routes() throws Exception {
    create("people");
    assertTrue(RT.seq(edn("GET", "/data/dev/", null)).toString().contains("people"));
    edn("POST", "/data/dev/people/", tx("[{:db/id \"n\" :db/ident :p/name :db/valueType :db.type/string"
        + " :db/cardinality :db.cardinality/one}]"));
    Object r2 = edn("POST", "/data/dev/people/", tx("[{:db/id \"a\" :p/name \"ann\"} {:db/id \"b\" :p/name \"bob\"}]"));
    Object ann = get(r2, kw("tempids"), "a"), t2 = get(r2, kw("db-after"), kw("basis-t"));
    assertEquals("dev/people", get(r2, kw("db-after"), Keyword.intern("db", "alias")));
    boolean found = false;
    for (Object d : (Iterable<?>) get(r2, kw("tx-data")))
      found |= RT.map(kw("e"), ann, kw("a"), RT.get(d, kw("a")), kw("v"), "ann", kw("tx"), (3L << 42) + (Long) t2,
          kw("added"), true).equals(d);
    assertTrue(found);
    Object r3 = edn("POST", "/data/dev/people/", tx("[[:db/add " + ann + " :p/name \"anna\"]]"));
    Object t3 = get(r3, kw("db-after"), kw("basis-t"));
    assertEquals(RT.map(Keyword.intern("db", "alias"), "dev/people", kw("basis-t"), t3), edn("GET", "/data/dev/people/-/", null));
    String eav = "datoms?index=:eavt&e=" + ann + "&a=:p/name";
    assertEquals("ann", get(RT.first(edn("GET", "/data/dev/people/" + t2 + "/" + eav, null)), kw("v")));
    assertEquals("anna", get(RT.first(edn("GET", "/data/dev/people/-/" + eav, null)), kw("v")));
    assertEquals(1, RT.count(edn("GET", "/data/dev/people/-/datoms?index=:aevt&a=:p/name&offset=1&limit=5", null)));
    assertEquals("anna", RT.get(edn("GET", "/data/dev/people/-/entity?e=" + ann, null), Keyword.intern("p", "name")));
    String q = "/api/query?q=" + URLEncoder.encode("[:find ?n :where [_ :p/name ?n]]", UTF_8) + "&args="
        + URLEncoder.encode("[{:db/alias \"dev/people\" :basis-t " + t2 + "}]", UTF_8);
    assertEquals(call("clojure.core", "set", RT.vector(RT.vector("ann"), RT.vector("bob"))),
        call("clojure.core", "set", edn("GET", q, null)));
    HttpResponse<String> page = http("GET", "/", null, "Accept", "text/html,*/*;q=0.8");
    assertTrue(page.body().startsWith("<!DOCTYPE html>") && page.body().contains("href=\"/data/dev/\""));
    assertEquals("text/css", http("GET", "/static/style.css", null).headers().firstValue("Content-Type").get());
  }

  @Test
  public void eventAfterTransaction() throws Exception {
    create("ev");
    Object t0 = RT.get(edn("GET", "/data/dev/ev/-/", null), kw("basis-t"));
    try (Socket s = new Socket("127.0.0.1", port)) {
      s.setSoTimeout(20000);
      s.getOutputStream().write(("GET /events/dev/ev/" + t0 + " HTTP/1.1\r\nHost: x\r\nAccept: text/event-stream\r\n\r\n")
          .getBytes(UTF_8));
      BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), UTF_8));
      assertTrue(in.readLine().contains(" 200 "));
      while (!in.readLine().isEmpty()) ;
      Object t = get(edn("POST", "/data/dev/ev/", tx("[{:db/id \"x\" :db/ident :ev/x}]")), kw("db-after"), kw("basis-t"));
      String line;
      while (!(line = in.readLine()).startsWith("data:")) ;
      assertEquals(RT.map(Keyword.intern("db", "alias"), "dev/ev", kw("basis-t"), t),
          call("clojure.edn", "read-string", line.substring(5)));
    }
  }

  @Test
  public void corsAndErrors() throws Exception {
    String acao = "Access-Control-Allow-Origin";
    HttpResponse<String> ok = http("OPTIONS", "/data/dev/", null, "Origin", "http://ok.example",
        "Access-Control-Request-Method", "POST");
    assertEquals(200, ok.statusCode());
    assertEquals("http://ok.example", ok.headers().firstValue(acao).get());
    assertNull(http("OPTIONS", "/data/dev/", null, "Origin", "http://evil.example").headers().firstValue(acao).orElse(null));
    assertEquals("http://ok.example", http("GET", "/data/", null, "Origin", "http://ok.example").headers().firstValue(acao).get());
    HttpResponse<String> unknown = http("GET", "/data/nope/", null);
    assertEquals(404, unknown.statusCode());
    assertTrue(unknown.body().contains("Unknown storage alias: nope"));
    HttpResponse<String> bad = http("POST", "/data/dev/any/", tx("[:oops"));
    assertEquals(400, bad.statusCode());
    assertTrue(bad.body().contains("tx-data"));
  }
}
