/*
 * Reads the catalog entry from a link store at the storage's transactor endpoint, using an empty
 * key prefix. When the entry is present, its bytes are decoded as UTF-8, read by
 * reconnector2$request.read and returned as a seq; otherwise the result is null.
 */
package torvania;

import clojure.lang.*;
import java.nio.charset.StandardCharsets;
import torvania.api.Connection;
import torvania.reconnector2.LinkStore;

/** (get-database-names storage-uri) */
public final class api$get_database_names extends AFunction {
  public Object invoke(Object storageUri) {
    String[] u = Connection.parse(storageUri);
    byte[] catalog = new LinkStore(Connection.endpoint(u[0], u[1]), "").get("catalog");
    return catalog == null ? null : RT.seq(reconnector2$request.read(new String(catalog, StandardCharsets.UTF_8)));
  }
}
