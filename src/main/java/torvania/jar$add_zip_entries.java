/*
 * Writes each source file as one entry of an already open zip or jar stream, in the order of
 * sources, naming it with transform; the jar flag only selects JarEntry over ZipEntry. Each entry
 * is closed before the next, the stream itself is left open, and IO errors are rethrown unchecked.
 */
package torvania;

import clojure.lang.*;
import java.io.File;
import java.nio.file.Files;
import java.util.jar.JarEntry;
import java.util.zip.*;

/** (add-zip-entries zos sources transform): each source file one entry, named by (transform file). */
public final class jar$add_zip_entries extends AFunction {

  static Object write(ZipOutputStream out, Object sources, Object transform, boolean jar) {
    try {
      for (Object s = RT.seq(sources); s != null; s = RT.next(s)) {
        File file = (File) RT.first(s);
        String name = (String) ((IFn) transform).invoke(file);
        out.putNextEntry(jar ? new JarEntry(name) : new ZipEntry(name));
        Files.copy(file.toPath(), out);
        out.closeEntry();
      }
      return null;
    } catch (Exception e) {
      throw Util.sneakyThrow(e);
    }
  }

  public Object invoke(Object zos, Object sources, Object transform) {
    return write((ZipOutputStream) zos, sources, transform, false);
  }
}
