package torvania.reconnector2;

import clojure.lang.*;
import java.io.*;
import java.net.*;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import torvania.reconnector2$request;

/** The transactor's end of the peer link: one request line a connection, answered by handler;
 *  a :subscribe connection stays open for the handler's pushes. Invoke or close to stop. */
public final class Server extends AFunction implements Closeable {
  static final Keyword OP = Keyword.intern("op");
  static final Keyword SUBSCRIBE = Keyword.intern("subscribe");
  static final Keyword OK = Keyword.intern("ok");
  static final Keyword ERROR = Keyword.intern("error");
  static final Keyword DATA = Keyword.intern("data");

  final ServerSocket socket = new ServerSocket();
  final IFn handler;
  final Set<Socket> open = ConcurrentHashMap.newKeySet();

  public Server(String host, int port, IFn handler) throws IOException {
    this.handler = handler;
    socket.setReuseAddress(true);
    socket.bind(new InetSocketAddress(host, port));
    start(this::accept);
  }

  static void start(Runnable r) {
    Thread t = new Thread(r, "torvania-peer-link");
    t.setDaemon(true);
    t.start();
  }

  void accept() {
    try {
      while (true) {
        Socket s = socket.accept();
        open.add(s);
        start(() -> serve(s));
      }
    } catch (IOException e) {
    }
  }

  void serve(Socket s) {
    Push push = null;
    try (s) {
      BufferedReader in = reconnector2$request.reader(s);
      String line = in.readLine();
      if (line == null) return;
      Object req = reconnector2$request.read(line);
      push = new Push(reconnector2$request.writer(s));
      Object resp;
      try {
        resp = RT.map(OK, handler.invoke(req, push));
      } catch (Throwable e) {
        Object data = e instanceof IExceptionInfo ? ((IExceptionInfo) e).getData() : null;
        resp = RT.map(ERROR, e.getMessage() == null ? e.toString() : e.getMessage(), DATA, data);
      }
      push.ready(resp);
      if (RT.get(resp, ERROR) == null && SUBSCRIBE.equals(RT.get(req, OP))) {
        while (in.read() >= 0) {
        }
      }
    } catch (IOException e) {
    } finally {
      if (push != null) push.gone();
      open.remove(s);
    }
  }

  public void close() throws IOException {
    socket.close();
    for (Socket s : open) s.close();
  }

  public Object invoke() {
    try {
      close();
    } catch (IOException e) {
      throw Util.sneakyThrow(e);
    }
    return null;
  }

  /** push!: writes one message line to the subscriber; throws once the subscriber is gone. */
  static final class Push extends AFunction {
    final Writer out;
    List<Object> held = new ArrayList<>();
    boolean gone;

    Push(Writer out) {
      this.out = out;
    }

    synchronized void ready(Object resp) throws IOException {
      reconnector2$request.write(out, resp);
      for (Object m : held) reconnector2$request.write(out, m);
      held = null;
    }

    synchronized void gone() {
      gone = true;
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
