package torvania;

import clojure.lang.*;

/** (deftype S3Store [s3 bucket base] IStore ...): the store type that s3-storage builds, imported. */
public final class s3backup$fn__8092 extends AFunction {
  public Object invoke() {
    return ((Namespace) RT.CURRENT_NS.deref()).importClass(torvania.s3backup.S3Store.class);
  }
}
