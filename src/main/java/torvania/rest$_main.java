/*
 * Reads the command line, takes out the -p port and the optional -o origins, and registers the
 * other alias-to-URI pairs as storage. It then starts the server and prints the aliases in sorted
 * order.
 */
package torvania;

import clojure.lang.*;
import java.util.*;

/** (-main & args): -p PORT [-o ORIGINS] ALIAS URI ...; Jetty serves until killed. */
public final class rest$_main extends RestFn {
  static final Var SET_STORAGE_MAP = RT.var("torvania.rest", "set-storage-map"), START = RT.var("torvania.rest", "start"),
      ORIGIN_WHITELIST = RT.var("torvania.rest", "origin-whitelist");

  public int getRequiredArity() {
    return 0;
  }

  protected Object doInvoke(Object args) {
    Map<Object, Object> aliases = new TreeMap<>(RT.count(args) % 2 == 0 ? PersistentHashMap.create(RT.seq(args)) : Map.of());
    Object port = aliases.remove("-p"), origins = aliases.remove("-o");
    if (port == null) {
      System.err.println("Usage: bin/rest -p PORT [-o ORIGIN,...] ALIAS STORAGE-URI ...");
      return null;
    }
    SET_STORAGE_MAP.invoke(PersistentHashMap.create(aliases));
    if (origins != null) ((Atom) ORIGIN_WHITELIST.deref()).reset(RT.vector((Object[]) ((String) origins).split(",")));
    START.invoke(port);
    System.out.println("REST API started on port: " + port);
    aliases.forEach((a, u) -> System.out.println("   " + a + " = " + u));
    return null;
  }
}
