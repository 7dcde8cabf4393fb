/*
 * Checks the transactor's optional CloudWatch metrics and its shipping of logs to S3. The test AWS
 * server from stubs receives the CloudWatch calls and S3Test's s3proxy receives the S3 ones. The
 * AWS server is started once per JVM, and its GET listing holds every datum it has received, so
 * the metrics test filters by its own dimension. The second test first checks that start-pro
 * starts neither part without AWS settings. It then runs a full transactor with them and checks
 * that an older log file was zipped into S3 while today's log stays.
 */
package torvania;

import static org.junit.Assert.*;
import clojure.lang.*;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.services.cloudwatch.AmazonCloudWatchClient;
import com.amazonaws.services.cloudwatch.model.Dimension;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.S3ObjectSummary;
import java.io.*;
import java.net.URL;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.*;
import org.junit.Test;
import torvania.indexer.MemoryIndexer;

public class TransactorExtTest {
    static final BasicAWSCredentials CREDS = new BasicAWSCredentials("test", "test");
    static String cloudwatch;

    static synchronized String cloudwatch() throws Exception {
        // Port 0 lets the server bind any free loopback port, and the actual port is read from its
        // address.
        if (cloudwatch == null) cloudwatch = "http://127.0.0.1:" + stubs.AwsStub.start(0).getAddress().getPort();
        return cloudwatch;
    }

    /** The stand-in's list of the metric data it received, one datum a line. */
    static List<String> received() throws Exception {
        try (InputStream in = new URL(cloudwatch() + "/").openStream()) {
            // When no data has been received, splitting the empty listing still yields one empty
            // string.
            return List.of(new String(in.readAllBytes()).split("\n"));
        }
    }

    @Test
    public void metricReporterPutsEachComponentWithTheDimensions() throws Exception {
        MemoryIndexer ix = new MemoryIndexer();
        // The usages 1000 and 234 for two databases are expected to be reported as one sum, 1234.0
        // bytes.
        ix.inc_memidx_usage("db-a", 1000L);
        ix.inc_memidx_usage("db-b", 234L);
        ix.txCount.roll();
        AmazonCloudWatchClient cw = new AmazonCloudWatchClient(CREDS);
        cw.setEndpoint(cloudwatch());
        Object dims = RT.vector(new Dimension().withName("Transactor").withValue("tx-one"));
        // metric-reporter returns a function, and calling that function once sends the metrics.
        IFn report = (IFn) S3Test.v("torvania.transactor-ext", "metric-reporter").invoke(cw, dims, ix, ix.txCount);
        report.invoke();
        List<String> mine = new ArrayList<>();
        for (String line : received()) if (line.endsWith("Transactor=tx-one")) mine.add(line);
        assertEquals(List.of("torvania.indexer/memory-index MemoryIndexBytes 1234.0 Bytes Transactor=tx-one",
                "torvania.transactor/transactions Transactions 2.0 Count Transactor=tx-one"), mine);
    }

    @Test
    public void transactorWithBothSettingsShipsRotatedLogs() throws Exception {
        assertEquals(RT.map(Keyword.intern("logrotate"), null, Keyword.intern("metrics"), null),
                S3Test.v("torvania.transactor-ext", "start-pro").invoke(RT.map(Keyword.intern("log-dir"), "logs")));
        AmazonS3Client s3 = new AmazonS3Client(CREDS);
        s3.setEndpoint(S3Test.s3proxy());
        s3.createBucket("tx-logs");
        // Points the transactor's CloudWatch client at the local AWS server.
        System.setProperty("torvania.cloudwatch.endpoint", cloudwatch());
        File logs = Files.createTempDirectory("txlogs").toFile();
        File old = new File(logs, "2020-01-01.log");
        Files.writeString(old.toPath(), "an earlier day\n");
        // Backdated by one day, so only this file is expected to be rotated; today's log must
        // remain in the directory.
        old.setLastModified(System.currentTimeMillis() - 86400000L);
        int port = TransactorTest.freePort();
        // run* may replace System.err, so the old stream is put back even if run* throws.
        PrintStream err = System.err;
        Object lc;
        try {
            lc = S3Test.v("torvania.transactor", "run*").invoke(RT.map(Keyword.intern("protocol"), "dev",
                    Keyword.intern("host"), "localhost", Keyword.intern("port"), "" + port,
                    Keyword.intern("data-dir"), Files.createTempDirectory("tx").toString(),
                    Keyword.intern("heartbeat-interval-msec"), "200", Keyword.intern("log-dir"), logs.getPath(),
                    Keyword.intern("aws-s3-log-bucket-id"), "tx-logs", Keyword.intern("log-path"), "tx",
                    Keyword.intern("aws-cloudwatch-region"), "us-east-1", Keyword.intern("aws-access-key-id"), "test",
                    Keyword.intern("aws-secret-key"), "test"));
        } finally {
            System.setErr(err);
        }
        List<String> keys = new ArrayList<>();
        for (S3ObjectSummary o : s3.listObjects("tx-logs", "tx/").getObjectSummaries()) keys.add(o.getKey());
        // The key is log-path, then host:port of the transactor, then the zipped file name.
        assertEquals(List.of("tx/localhost:" + port + "/2020-01-01.log.zip"), keys);
        assertArrayEquals(new String[] {LocalDate.now() + ".log"}, logs.list());
        TransactorTest.stop(lc);
    }
}
