/*
 * Checks log rotation to S3 and S3 backup storage against s3proxy, an S3-compatible server that
 * runs as a child JVM, using the AWS SDK S3 client. s3proxy() is shared with other test classes.
 * It also sets torvania.s3.endpoint so the code under test reaches the same server. start creates
 * the bucket the log test uses, and the tests load Clojure namespaces on demand through v and
 * check the object keys listed back.
 */
package torvania;

import static org.junit.Assert.*;
import clojure.lang.*;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.S3ObjectSummary;
import java.io.File;
import java.net.*;
import java.nio.file.Files;
import java.util.*;
import java.util.zip.ZipInputStream;
import org.junit.*;
import torvania.storage.IStore;

public class S3Test {
  static final BasicAWSCredentials CREDS = new BasicAWSCredentials("test", "test");
  static String endpoint;
  static AmazonS3Client s3;

  /** Starts s3proxy (stubs/s3proxy.conf, jar at -Dtorvania.s3proxy.jar or target/s3proxy.jar) once per JVM
   *  as a child process on a free loopback port, sets torvania.s3.endpoint, returns the endpoint. */
  public static synchronized String s3proxy() throws Exception {
    // The endpoint is cached in a static field and the method is synchronized, so all callers in
    // the JVM share one child process.
    if (endpoint != null) return endpoint;
    int port;
    try (ServerSocket s = new ServerSocket(0)) { port = s.getLocalPort(); }
    String ep = "http://127.0.0.1:" + port;
    // Runs the java executable of this JVM and passes the endpoint to s3proxy as a system
    // property; its output is discarded.
    Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Ds3proxy.endpoint=" + ep,
        "-jar", System.getProperty("torvania.s3proxy.jar", "target/s3proxy.jar"), "--properties", "stubs/s3proxy.conf")
        .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
    // A shutdown hook destroys the child process when this JVM exits.
    Runtime.getRuntime().addShutdownHook(new Thread(p::destroy));
    // Polls every 200 ms, for up to 60 s, until a TCP connect succeeds, and gives up early if the
    // process has died.
    for (long end = System.currentTimeMillis() + 60000; ; Thread.sleep(200)) {
      try (Socket s = new Socket("127.0.0.1", port)) { break; } catch (java.io.IOException e) {
        if (!p.isAlive() || System.currentTimeMillis() > end) throw new IllegalStateException("s3proxy did not start", e);
      }
    }
    System.setProperty("torvania.s3.endpoint", ep);
    return endpoint = ep;
  }

  static Var v(String ns, String name) {
    // require loads the namespace on the first call; later calls on a loaded namespace do not load
    // it again.
    RT.var("clojure.core", "require").invoke(Symbol.intern(ns));
    return RT.var(ns, name);
  }

  @BeforeClass
  public static void start() throws Exception {
    s3 = new AmazonS3Client(CREDS);
    s3.setEndpoint(s3proxy());
    s3.createBucket("logs-bucket");
  }

  @Test
  public void zipAndPutInS3RotatesAllButTheNewest() throws Exception {
    File dir = Files.createTempDirectory("logs").toFile();
    long now = System.currentTimeMillis();
    for (String n : new String[] {"a.log", "b.log", "c.log"}) {
      File f = new File(dir, n);
      Files.writeString(f.toPath(), "log " + n);
      // Ages the files: c.log is the newest, b.log is one minute older and a.log two minutes
      // older.
      f.setLastModified(now - ("c.log".equals(n) ? 0 : "b.log".equals(n) ? 60000 : 120000));
    }
    // With 1L the test expects only the newest file to stay; the others must be zipped, uploaded
    // under the prefix and deleted locally.
    v("torvania.logrotate", "zip-and-put-in-s3").invoke(dir.getPath(), "logs-bucket", "tx/host1", CREDS, 1L);
    List<String> keys = new ArrayList<>();
    for (S3ObjectSummary o : s3.listObjects("logs-bucket", "tx/host1/").getObjectSummaries()) keys.add(o.getKey());
    // S3 lists keys in lexicographic order, so the expected list is sorted.
    assertEquals(List.of("tx/host1/a.log.zip", "tx/host1/b.log.zip"), keys);
    assertArrayEquals(new String[] {"c.log"}, dir.list());
    // Each upload is a zip holding one entry, named after the log file and holding its text.
    try (ZipInputStream z = new ZipInputStream(s3.getObject("logs-bucket", "tx/host1/a.log.zip").getObjectContent())) {
      assertEquals("a.log", z.getNextEntry().getName());
      assertEquals("log a.log", new String(z.readAllBytes()));
    }
  }

  @Test
  public void probeChecksTheBucket() {
    Var probe = v("torvania.logrotate", "probe");
    // probe gives true for an existing bucket and lets the SDK's service exception through for a
    // missing one.
    assertEquals(true, probe.invoke(CREDS, "logs-bucket"));
    try {
      probe.invoke(CREDS, "no-such-bucket");
      fail();
    } catch (com.amazonaws.AmazonServiceException e) {
      assertEquals("NoSuchBucket", e.getErrorCode());
    }
  }

  @Test
  public void storeFromUriPutsAndGets() {
    // These are the property names read by the AWS SDK's system-property credentials provider;
    // storage-from-uri is given no credentials.
    System.setProperty("aws.accessKeyId", "test");
    System.setProperty("aws.secretKey", "test");
    s3.createBucket("backup-bucket");
    IStore store = (IStore) v("torvania.s3backup", "storage-from-uri").invoke(URI.create("s3://backup-bucket/backups/db1/"));
    // Keys are relative to the URI's path, and the listing below shows them with backups/db1/ in
    // front.
    store.put("catalog", "[\"db1\"]".getBytes());
    store.put("db1/log/1000", new byte[] {1, 2, 3});
    assertEquals("[\"db1\"]", new String(store.get("catalog")));
    assertArrayEquals(new byte[] {1, 2, 3}, store.get("db1/log/1000"));
    // A key that was never written reads as null.
    assertNull(store.get("heartbeat"));
    List<String> keys = new ArrayList<>();
    for (S3ObjectSummary o : s3.listObjects("backup-bucket").getObjectSummaries()) keys.add(o.getKey());
    assertEquals(List.of("backups/db1/catalog", "backups/db1/db1/log/1000"), keys);
    // The bucket comes from the URI's host, dots included.
    assertEquals("backups.2024", ((torvania.s3backup.S3Store) v("torvania.s3backup", "storage-from-uri").invoke(URI.create("s3://backups.2024/b"))).bucket);
  }
}
