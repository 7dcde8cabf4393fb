/*
 * Starts a daemon thread, named after the alias, that takes each transaction report from the
 * connection's tx-report queue. For each report it sends the after-database's basis-t, as an EDN
 * {:db/alias :basis-t} text, to every emitter in clients. An interrupt ends the thread.
 */
package torvania;

import static torvania.rest$response.*;
import clojure.lang.*;
import java.io.IOException;
import java.util.Collection;
import java.util.concurrent.BlockingQueue;
import org.eclipse.jetty.servlets.EventSource.Emitter;

/** (service-queue desc clients): a daemon thread sending database desc's tx reports to the clients. */
public final class rest$service_queue extends AFunction {
  static final Var TX_REPORT_QUEUE = apiVar("tx-report-queue");

  public Object invoke(Object desc, Object clients) {
    // The limit of 2 splits desc only at its first "/", so a database name may itself contain "/".
    String[] p = ((String) desc).split("/", 2);
    BlockingQueue<?> queue = (BlockingQueue<?>) TX_REPORT_QUEUE.invoke(CONN.invoke(p[0], p[1]));
    Thread thread = new Thread(() -> {
      try {
        for (;;) {
          String event = (String) PR_STR.invoke(dbMap(desc, BASIS_T.invoke(RT.get(queue.take(), DB_AFTER))));
          // db-events passes a concurrent key set, whose iteration allows the removal below; an
          // emitter that fails to send is dropped from it.
          for (Object e : (Collection<?>) clients)
            try {
              ((Emitter) e).data(event);
            } catch (IOException x) {
              ((Collection<?>) clients).remove(e);
            }
        }
      } catch (InterruptedException e) {
      }
    }, (String) desc);
    // A daemon thread does not keep the JVM running.
    thread.setDaemon(true);
    thread.start();
    return thread;
  }
}
