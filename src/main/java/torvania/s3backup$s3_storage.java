package torvania;

import clojure.lang.*;
import com.amazonaws.services.s3.AmazonS3;
import torvania.s3backup.S3Store;

/** (s3-storage [& {:keys [s3 bucket base]}]): a store on bucket through the client s3, keys under base. */
public final class s3backup$s3_storage extends RestFn {
  static final Keyword S3 = Keyword.intern("s3"), BUCKET = Keyword.intern("bucket"), BASE = Keyword.intern("base");

  public int getRequiredArity() {
    return 0;
  }

  protected Object doInvoke(Object args) {
    Object m = PersistentHashMap.create((ISeq) args);
    return new S3Store((AmazonS3) RT.get(m, S3), (String) RT.get(m, BUCKET), RT.get(m, BASE));
  }
}
