package torvania;

import clojure.lang.*;
import torvania.reconnector2.Server;

/** (serve host port handler): handler is (fn [request push!] ...). */
public final class reconnector2$serve extends AFunction {
  public Object invoke(Object host, Object port, Object handler) {
    try {
      return new Server((String) host, Integer.parseInt(String.valueOf(port)), (IFn) handler);
    } catch (java.io.IOException e) {
      throw Util.sneakyThrow(e);
    }
  }
}
