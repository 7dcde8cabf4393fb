/*
 * Speaks the peer-link protocol, in which each message is one line of printed EDN. A request opens
 * a socket, writes one form, reads one answer line and closes the socket. The answer map carries
 * :ok, or :error with optional :data, which is thrown as ExceptionInfo. subscribe and the server
 * share the helpers here.
 */
package torvania;

import clojure.lang.*;
import java.io.*;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/** (request endpoint req): the :ok value of the answer of the transactor at "host:port", or throws. */
public final class reconnector2$request extends AFunction {
  static final Var READ_STRING = RT.var("clojure.edn", "read-string");
  static final Keyword OK = Keyword.intern("ok"), ERROR = Keyword.intern("error"), DATA = Keyword.intern("data");

  public Object invoke(Object endpoint, Object req) {
    try (Socket s = open(endpoint, req)) {
      return answer(reader(s).readLine());
    } catch (IOException e) {
      throw Util.sneakyThrow(e);
    }
  }

  static Socket open(Object endpoint, Object req) throws IOException {
    String ep = (String) endpoint;
    // Splits at the last colon, so "::1:4334" gives host "::1" and port 4334.
    int i = ep.lastIndexOf(':');
    Socket s = new Socket(ep.substring(0, i), Integer.parseInt(ep.substring(i + 1)));
    // A failed write closes the socket here, because the caller never receives it.
    try {
      write(writer(s), req);
    } catch (IOException e) {
      s.close();
      throw e;
    }
    return s;
  }

  static Object answer(String line) throws IOException {
    if (line == null) throw new IOException("Peer link closed");
    Object resp = read(line), error = RT.get(resp, ERROR), data = RT.get(resp, DATA);
    if (error != null) throw new ExceptionInfo((String) error, data == null ? PersistentArrayMap.EMPTY : (IPersistentMap) data);
    return RT.get(resp, OK);
  }

  public static BufferedReader reader(Socket s) throws IOException {
    return new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
  }

  public static Writer writer(Socket s) throws IOException {
    return new BufferedWriter(new OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8));
  }

  public static Object read(String line) {
    return READ_STRING.invoke(line);
  }

  /**
   * flush sends the line now; the buffered writer would otherwise hold it back.
   */
  public static void write(Writer out, Object form) throws IOException {
    out.write(RT.printString(form) + "\n");
    out.flush();
  }
}
