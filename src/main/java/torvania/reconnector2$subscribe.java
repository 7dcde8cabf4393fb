/*
 * Sends a subscribe request and waits for its answer line; an error answer closes the socket and
 * throws. A daemon thread then passes each later line, parsed, to f until the stream ends or
 * fails, then calls f with nil and closes the socket. Closing the returned socket from outside
 * ends the subscription the same way.
 */
package torvania;

import clojure.lang.*;
import java.io.*;
import java.net.Socket;
import torvania.reconnector2.Server;

/** (subscribe endpoint db-name f): f gets each {:t :datoms} pushed, then nil at the end. Returns the socket. */
public final class reconnector2$subscribe extends AFunction {
  static final Keyword OP = Keyword.intern("op"), SUBSCRIBE = Keyword.intern("subscribe"), DB_NAME = Keyword.intern("db-name");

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
      Server.daemon("torvania-subscription", () -> {
        try (s) {
          for (String line; (line = in.readLine()) != null; ) ((IFn) f).invoke(reconnector2$request.read(line));
        } catch (IOException e) {
        } finally {
          ((IFn) f).invoke(null);
        }
      }).start();
      return s;
    } catch (IOException e) {
      throw Util.sneakyThrow(e);
    }
  }
}
