package torvania;

import clojure.lang.*;
import java.util.LinkedHashMap;

/** (create-computing f n): a fn of a key caching (f key), at most n entries, the oldest dropped first. */
public final class cache$create_computing extends AFunction {
  public Object invoke(Object f, Object n) {
    int max = RT.intCast(n);
    LinkedHashMap<Object, Object> m = new LinkedHashMap<>();
    return new AFn() {
      public Object invoke(Object k) {
        synchronized (m) {
          if (m.containsKey(k)) return m.get(k);
        }
        Object v = ((IFn) f).invoke(k);
        synchronized (m) {
          m.put(k, v);
          if (m.size() > max) m.remove(m.keySet().iterator().next());
        }
        return v;
      }
    };
  }
}
