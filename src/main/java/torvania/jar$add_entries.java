package torvania;

import clojure.lang.AFunction;
import java.util.jar.JarOutputStream;

/** (add-entries jos sources transform): each source file one jar entry, named by (transform file). */
public final class jar$add_entries extends AFunction {
  public Object invoke(Object jos, Object sources, Object transform) {
    return jar$add_zip_entries.write((JarOutputStream) jos, sources, transform, true);
  }
}
