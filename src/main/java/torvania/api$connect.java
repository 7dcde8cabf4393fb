package torvania;

import clojure.lang.AFunction;
import java.util.concurrent.ConcurrentHashMap;
import torvania.api.Connection;

/** (connect uri): one connection per uri while it lives. */
public final class api$connect extends AFunction {
  static final ConcurrentHashMap<Object, Connection> CONNECTIONS = new ConcurrentHashMap<>();

  public Object invoke(Object uri) {
    return CONNECTIONS.compute(uri, (u, c) -> c != null && !c.dead() ? c : new Connection(Connection.parse(u)));
  }
}
