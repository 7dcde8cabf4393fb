/*
 * Makes a server-sent event source for storage/dbname, kept in that database's client set while
 * open. All sources for one database share a set in CLIENTS, and the first request for a database
 * starts service-queue on that set, which then sends each later transaction's basis-t. A client
 * that connects with an older t is sent the current basis-t at once, so it does not miss what
 * happened in between.
 */
package torvania;

import static torvania.rest$response.*;
import clojure.lang.*;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import org.eclipse.jetty.servlets.*;
import org.eclipse.jetty.servlets.EventSource.Emitter;

/** (db-events storage dbname t): an event source in the database's clients while open; sends basis-t if past t. */
public final class rest$db_events extends AFunction {
  static final Var SERVICE_QUEUE = restVar("service-queue");
  static final Map<String, Set<Emitter>> CLIENTS = new ConcurrentHashMap<>();

  public Object invoke(Object storage, Object dbname, Object t) {
    String desc = storage + "/" + dbname;
    Object conn = CONN.invoke(storage, dbname);
    // computeIfAbsent runs the factory at most once per key, so each alias gets only one
    // service-queue thread.
    Set<Emitter> clients = CLIENTS.computeIfAbsent(desc, d -> {
      Set<Emitter> s = ConcurrentHashMap.newKeySet();
      SERVICE_QUEUE.invoke(d, s);
      return s;
    });
    return new EventSource() {
      Emitter emitter;

      public void onOpen(Emitter e) throws java.io.IOException {
        clients.add(emitter = e);
        Object bt = BASIS_T.invoke(DB.invoke(conn));
        // No t means no catch-up event, and an equal or newer t gets none either.
        if (t != null && ((Number) bt).longValue() > ((Number) t).longValue())
          e.data((String) PR_STR.invoke(dbMap(desc, bt)));
      }

      public void onClose() {
        clients.remove(emitter);
      }
    };
  }
}
