package torvania;

import clojure.lang.*;
import com.amazonaws.auth.AWSCredentials;
import java.io.File;
import com.amazonaws.services.s3.*;

/** (zip-and-put-in-s3 [dir bucket prefix creds n]): all but the n newest files of dir zipped, put under
 *  prefix in bucket and removed locally; returns the keys put. */
public final class logrotate$zip_and_put_in_s3 extends AFunction {
  static final Var ALL_BUT = RT.var("torvania.logrotate", "all-but-most-recent-n-non-zip-files");
  static final Var ZIP_UP_FILE = RT.var("torvania.logrotate", "zip-up-file");

  /** An S3 client with creds (the default AWS settings when nil), at torvania.s3.endpoint when set. */
  static AmazonS3Client client(Object creds) {
    AmazonS3Client c = creds == null ? new AmazonS3Client() : new AmazonS3Client((AWSCredentials) creds);
    String endpoint = System.getProperty("torvania.s3.endpoint");
    if (endpoint != null) {
      c.setEndpoint(endpoint);
      c.setS3ClientOptions(new S3ClientOptions().withPathStyleAccess(true));
    }
    return c;
  }

  public Object invoke(Object dir, Object bucket, Object prefix, Object creds, Object n) {
    AmazonS3Client s3 = client(creds);
    String p = prefix == null ? "" : prefix.toString();
    if (!p.isEmpty() && !p.endsWith("/")) p += "/";
    PersistentVector keys = PersistentVector.EMPTY;
    for (Object s = RT.seq(ALL_BUT.invoke(dir, n)); s != null; s = RT.next(s)) {
      File zip = (File) ZIP_UP_FILE.invoke(RT.first(s));
      s3.putObject(bucket.toString(), p + zip.getName(), zip);
      zip.delete();
      keys = keys.cons(p + zip.getName());
    }
    return keys;
  }
}
