package torvania;

import clojure.lang.*;
import java.io.IOException;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import org.eclipse.jetty.servlets.EventSource;

/** (db-events storage dbname t): an event source that joins the database's clients on open (sending the
 *  current basis-t at once when it is past t) and leaves them on close. */
public final class rest$db_events extends AFunction {
  static final Var CONN = RT.var("torvania.rest", "conn"), SERVICE_QUEUE = RT.var("torvania.rest", "service-queue"),
      DB = RT.var("torvania.api", "db"), BASIS_T = RT.var("torvania.api", "basis-t"),
      PR_STR = RT.var("clojure.core", "pr-str");
  static final Keyword DB_ALIAS = Keyword.intern("db", "alias"), BASIS_T_K = Keyword.intern("basis-t");
  static final Map<String, Set<EventSource.Emitter>> CLIENTS = new ConcurrentHashMap<>();

  public Object invoke(Object storage, Object dbname, Object t) {
    String desc = storage + "/" + dbname;
    Object conn = CONN.invoke(storage, dbname);
    Set<EventSource.Emitter> clients = CLIENTS.computeIfAbsent(desc, d -> {
      Set<EventSource.Emitter> s = ConcurrentHashMap.newKeySet();
      SERVICE_QUEUE.invoke(d, s);
      return s;
    });
    return new EventSource() {
      EventSource.Emitter emitter;

      public void onOpen(EventSource.Emitter e) throws IOException {
        emitter = e;
        clients.add(e);
        Object bt = BASIS_T.invoke(DB.invoke(conn));
        if (t != null && ((Number) bt).longValue() > ((Number) t).longValue())
          e.data((String) PR_STR.invoke(RT.map(DB_ALIAS, desc, BASIS_T_K, bt)));
      }

      public void onClose() {
        clients.remove(emitter);
      }
    };
  }
}
