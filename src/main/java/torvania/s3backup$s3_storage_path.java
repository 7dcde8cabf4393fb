package torvania;

import clojure.lang.AFunction;

/** (s3-storage-path [base k]): the object key of k under base. */
public final class s3backup$s3_storage_path extends AFunction {
  public Object invoke(Object base, Object k) {
    String b = base == null ? "" : base.toString();
    return b.isEmpty() || b.endsWith("/") ? b + k : b + "/" + k;
  }
}
