/*
 * Checks that a bucket can be written and read with the given credentials by round-tripping a
 * timestamped object under one fixed key, so each probe overwrites the last.
 */
package torvania;

import clojure.lang.*;
import com.amazonaws.services.s3.AmazonS3Client;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import com.amazonaws.services.s3.model.*;
import java.io.*;

/** (probe [creds bucket]): a small object written to bucket and read back; throws when either fails. */
public final class logrotate$probe extends AFunction {
  public Object invoke(Object creds, Object bucket) {
    AmazonS3Client s3 = logrotate$zip_and_put_in_s3.client(creds);
    byte[] data = ("probe " + System.currentTimeMillis()).getBytes(StandardCharsets.UTF_8);
    ObjectMetadata md = new ObjectMetadata();
    // The length is given so the client knows the stream size up front.
    md.setContentLength(data.length);
    s3.putObject(bucket.toString(), "torvania-probe", new ByteArrayInputStream(data), md);
    S3Object o = s3.getObject(bucket.toString(), "torvania-probe");
    try (InputStream in = o.getObjectContent()) {
      // The changing timestamp means an earlier probe's bytes cannot pass this comparison.
      if (!Arrays.equals(data, in.readAllBytes()))
        throw new IllegalStateException("S3 probe of bucket " + bucket + " read back other bytes");
    } catch (IOException e) {
      throw Util.sneakyThrow(e);
    }
    return Boolean.TRUE;
  }
}
