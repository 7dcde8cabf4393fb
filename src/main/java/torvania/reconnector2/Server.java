/*
 * Gives each accepted connection its own daemon thread. That thread reads one EDN request line,
 * calls the handler with the request and a push! function, and writes {:ok result} or {:error
 * message :data data}. Messages pushed while the handler runs are held until that answer is
 * written. A successful :subscribe stays open until the client closes it; other requests close
 * after the answer.
 */
package torvania.reconnector2;

import clojure.lang.*;
import java.io.*;
import java.net.*;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import torvania.reconnector2$request;

/** The transactor's end of the peer link; a :subscribe connection stays open for the handler's pushes. */
public final class Server implements Closeable {
  static final Keyword OP = Keyword.intern("op"), SUBSCRIBE = Keyword.intern("subscribe"), OK = Keyword.intern("ok"),
      ERROR = Keyword.intern("error"), DATA = Keyword.intern("data");

  final ServerSocket socket = new ServerSocket();
  final IFn handler;
  /**
   * Tracked so close can shut connections that are still open.
   */
  final Set<Socket> open = ConcurrentHashMap.newKeySet();

  public Server(String host, int port, IFn handler) throws IOException {
    this.handler = handler;
    socket.setReuseAddress(true);
    socket.bind(new InetSocketAddress(host, port));
    daemon("torvania-peer-link", () -> {
      try {
        while (true) {
          Socket s = socket.accept();
          open.add(s);
          // The accept loop ends when accept throws, as it does after close shuts the server
          // socket.
          daemon("torvania-peer-link", () -> serve(s)).start();
        }
      } catch (IOException e) {
      }
    }).start();
  }

  /**
   * Daemon threads do not keep the JVM alive; callers must start the returned thread.
   */
  public static Thread daemon(String name, Runnable r) {
    Thread t = new Thread(r, name);
    t.setDaemon(true);
    return t;
  }

  void serve(Socket s) {
    Push push = null;
    try (s) {
      BufferedReader in = reconnector2$request.reader(s);
      String line = in.readLine();
      if (line == null) return;
      Object req = reconnector2$request.read(line), resp;
      push = new Push(reconnector2$request.writer(s));
      try {
        resp = RT.map(OK, handler.invoke(req, push));
      } catch (Throwable e) {
        // A throwable with no message is reported by its toString.
        resp = RT.map(ERROR, e.getMessage() == null ? e.toString() : e.getMessage(), DATA,
            e instanceof IExceptionInfo ? ((IExceptionInfo) e).getData() : null);
      }
      push.ready(resp);
      if (RT.get(resp, ERROR) == null && SUBSCRIBE.equals(RT.get(req, OP))) {
        // Input after the request is read and discarded only to detect when the client closes.
        while (in.read() >= 0) {
        }
      }
    } catch (IOException e) {
    } finally {
      // Marking the push as gone makes later push! calls throw instead of writing to a closed
      // socket.
      if (push != null) push.gone = true;
      open.remove(s);
    }
  }

  public void close() throws IOException {
    socket.close();
    for (Socket s : open) s.close();
  }

  /** push!: throws once the subscriber is gone. */
  static final class Push extends AFunction {
    final Writer out;
    /**
     * Non-null until ready runs. ready writes the answer before any held message, so the client
     * reads the answer first.
     */
    List<Object> held = new ArrayList<>();
    volatile boolean gone;

    Push(Writer out) {
      this.out = out;
    }

    synchronized void ready(Object resp) throws IOException {
      reconnector2$request.write(out, resp);
      for (Object m : held) reconnector2$request.write(out, m);
      held = null;
    }

    public synchronized Object invoke(Object msg) {
      try {
        if (gone) throw new IOException("Subscriber gone");
        if (held != null) held.add(msg);
        else reconnector2$request.write(out, msg);
      } catch (IOException e) {
        gone = true;
        throw Util.sneakyThrow(e);
      }
      return null;
    }
  }
}
