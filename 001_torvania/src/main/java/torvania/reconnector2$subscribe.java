package torvania;

import clojure.lang.*;
import java.io.*;
import java.net.Socket;

/** (subscribe endpoint db-name f): subscribes to db-name's transactions; f gets each {:t :datoms}
 *  on a thread of its own, then nil once the subscription ends. Returns the socket (closeable). */
public final class reconnector2$subscribe extends AFunction {
  static final Keyword OP = Keyword.intern("op");
  static final Keyword SUBSCRIBE = Keyword.intern("subscribe");
  static final Keyword DB_NAME = Keyword.intern("db-name");

  public Object invoke(Object endpoint, Object dbName, Object f) {
    try {
      Socket s = reconnector2$request.open(endpoint, RT.map(OP, SUBSCRIBE, DB_NAME, dbName));
      BufferedReader in = reconnector2$request.reader(s);
      try {
        reconnector2$request.answer(in.readLine());
      } catch (Throwable e) {
        s.close();
        throw e;
      }
      Thread t = new Thread(() -> {
        try (s) {
          for (String line; (line = in.readLine()) != null; ) ((IFn) f).invoke(reconnector2$request.read(line));
        } catch (IOException e) {
        } finally {
          ((IFn) f).invoke(null);
        }
      }, "torvania-subscription");
      t.setDaemon(true);
      t.start();
      return s;
    } catch (IOException e) {
      throw Util.sneakyThrow(e);
    }
  }
}
