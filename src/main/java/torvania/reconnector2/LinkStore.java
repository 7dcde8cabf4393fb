/*
 * Reads store values over the peer link. get asks for prefix plus key (prefix "db1/" and key
 * "root" ask for "db1/root"), Base64-decodes the answer and returns null for nil. put always
 * throws.
 */
package torvania.reconnector2;

import clojure.lang.*;
import java.util.Base64;
import torvania.storage.IStore;

/** A peer's read-only view of the transactor's store, keys under prefix. */
public record LinkStore(String endpoint, String prefix) implements IStore {
  static final Var REQUEST = RT.var("torvania.reconnector2", "request");
  static final Keyword OP = Keyword.intern("op"), GET = Keyword.intern("get"), KEY = Keyword.intern("key");

  public byte[] get(String key) {
    Object v = REQUEST.invoke(endpoint, RT.map(OP, GET, KEY, prefix + key));
    return v == null ? null : Base64.getDecoder().decode((String) v);
  }

  public void put(String key, byte[] val) {
    throw new UnsupportedOperationException("A peer does not write the store");
  }
}
