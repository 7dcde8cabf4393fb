package torvania;

import clojure.lang.*;
import java.util.*;
import org.eclipse.jetty.server.Server;

/** (-main & args): -p PORT [-o ORIGINS] then ALIAS URI pairs; serves until killed. */
public final class rest$_main extends RestFn {
  static final Var SET_STORAGE_MAP = RT.var("torvania.rest", "set-storage-map"), START = RT.var("torvania.rest", "start"),
      ORIGIN_WHITELIST = RT.var("torvania.rest", "origin-whitelist");

  public int getRequiredArity() {
    return 0;
  }

  protected Object doInvoke(Object args) {
    String port = null, origins = null;
    Map<String, String> aliases = new TreeMap<>();
    ISeq s = RT.seq(args);
    for (; s != null && s.next() != null; s = s.next().next()) {
      String a = (String) s.first(), b = (String) s.next().first();
      if (a.equals("-p")) port = b;
      else if (a.equals("-o")) origins = b;
      else aliases.put(a, b);
    }
    if (port == null || s != null) {
      System.err.println("Usage: bin/rest -p PORT [-o ORIGIN,...] ALIAS STORAGE-URI ...");
      return null;
    }
    SET_STORAGE_MAP.invoke(PersistentHashMap.create(aliases));
    if (origins != null) ((Atom) ORIGIN_WHITELIST.deref()).reset(PersistentVector.create(Arrays.asList(origins.split(","))));
    Server server = (Server) START.invoke(port);
    System.out.println("REST API started on port: " + port);
    aliases.forEach((a, u) -> System.out.println("   " + a + " = " + u));
    try {
      server.join();
    } catch (InterruptedException e) {
      throw Util.sneakyThrow(e);
    }
    return null;
  }
}
