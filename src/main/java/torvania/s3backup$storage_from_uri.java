package torvania;

import clojure.lang.*;
import com.amazonaws.services.s3.AmazonS3Client;
import java.net.URI;

/** (storage-from-uri [^URI uri]): the store of s3://bucket/base, its client from the AWS settings
 *  (environment, system properties aws.accessKeyId / aws.secretKey) and torvania.s3.endpoint. */
public final class s3backup$storage_from_uri extends AFunction {
  static final Var S3_STORAGE = RT.var("torvania.s3backup", "s3-storage");
  static final Keyword S3 = Keyword.intern("s3"), BUCKET = Keyword.intern("bucket"), BASE = Keyword.intern("base");

  public Object invoke(Object uri) {
    URI u = (URI) uri;
    if (!"s3".equals(u.getScheme()) || u.getAuthority() == null)
      throw new IllegalArgumentException("Not an s3://bucket/base URI: " + u);
    AmazonS3Client s3 = logrotate$zip_and_put_in_s3.client(null);
    String base = u.getPath() == null ? "" : u.getPath().replaceAll("^/+|/+$", "");
    return S3_STORAGE.invoke(S3, s3, BUCKET, u.getAuthority(), BASE, base);
  }
}
