package torvania;

import clojure.lang.*;
import java.io.IOException;
import java.util.Collection;
import java.util.concurrent.BlockingQueue;
import org.eclipse.jetty.servlets.EventSource;

/** (service-queue desc clients): a daemon thread named desc ("<alias>/<db>") sending each tx report of the
 *  database as the event {:db/alias desc :basis-t t} to every client (emitter); a client gone is dropped. */
public final class rest$service_queue extends AFunction {
  static final Var CONN = RT.var("torvania.rest", "conn"), TX_REPORT_QUEUE = RT.var("torvania.api", "tx-report-queue"),
      BASIS_T = RT.var("torvania.api", "basis-t"), PR_STR = RT.var("clojure.core", "pr-str");
  static final Keyword DB_ALIAS = Keyword.intern("db", "alias"), BASIS_T_K = Keyword.intern("basis-t"),
      DB_AFTER = Keyword.intern("db-after");

  @SuppressWarnings("unchecked")
  public Object invoke(Object desc, Object clients) {
    String[] p = ((String) desc).split("/", 2);
    BlockingQueue<Object> queue = (BlockingQueue<Object>) TX_REPORT_QUEUE.invoke(CONN.invoke(p[0], p[1]));
    Thread thread = new Thread(() -> {
      try {
        for (;;) {
          Object report = queue.take();
          String event = (String) PR_STR.invoke(RT.map(DB_ALIAS, desc, BASIS_T_K, BASIS_T.invoke(RT.get(report, DB_AFTER))));
          for (EventSource.Emitter e : (Collection<EventSource.Emitter>) clients)
            try {
              e.data(event);
            } catch (IOException x) {
              ((Collection<?>) clients).remove(e);
            }
        }
      } catch (InterruptedException e) {
      }
    }, (String) desc);
    thread.setDaemon(true);
    thread.start();
    return thread;
  }
}
