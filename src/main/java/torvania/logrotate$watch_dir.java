package torvania;

import clojure.lang.*;
import java.util.concurrent.*;

/** (watch-dir [dir interval bucket prefix creds]): zip-and-put-in-s3 of all but the newest file of dir
 *  every interval ms, on a daemon thread; returns a fn of no args that stops it. */
public final class logrotate$watch_dir extends AFunction {
  static final Var ZIP_AND_PUT = RT.var("torvania.logrotate", "zip-and-put-in-s3");

  public Object invoke(Object dir, Object interval, Object bucket, Object prefix, Object creds) {
    ScheduledExecutorService ex = Executors.newSingleThreadScheduledExecutor(r -> {
      Thread t = new Thread(r, "torvania-logrotate");
      t.setDaemon(true);
      return t;
    });
    long ms = RT.longCast(interval);
    ex.scheduleWithFixedDelay(() -> {
      try {
        ZIP_AND_PUT.invoke(dir, bucket, prefix, creds, 1L);
      } catch (Exception e) {
        System.err.println("torvania.logrotate: " + e);
      }
    }, ms, ms, TimeUnit.MILLISECONDS);
    return new AFunction() {
      public Object invoke() {
        ex.shutdownNow();
        return null;
      }
    };
  }
}
