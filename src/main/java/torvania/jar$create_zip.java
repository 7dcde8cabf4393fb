/*
 * Builds a zip or jar at archive from every non-directory path under f, collected depth-first with
 * children sorted so entry order repeats. Entry names are paths relative to f with forward
 * slashes, or just the file name when f is not a directory; the add-entries Var passed in does the
 * writing.
 */
package torvania;

import clojure.lang.*;
import java.io.*;
import java.util.*;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipOutputStream;

/** (create-zip archive f): a new zip at archive holding the files under f, named relative to f. */
public final class jar$create_zip extends AFunction {
  static final Var ADD_ZIP_ENTRIES = RT.var("torvania.jar", "add-zip-entries");

  static Object create(Object archive, Object f, boolean jar, Var addEntries) {
    File root = new File(f.toString());
    List<File> sources = new ArrayList<>();
    collect(root, sources);
    java.nio.file.Path self = new File(archive.toString()).toPath().toAbsolutePath().normalize();
    // Removes the archive's own path so that an archive written inside f is not added to itself.
    sources.removeIf(s -> s.toPath().toAbsolutePath().normalize().equals(self));
    IFn transform = new AFunction() {
      public Object invoke(Object file) {
        // With f = out and file out/a/b.txt the name is a/b.txt; system separators are replaced by
        // '/'.
        return root.isDirectory()
            ? root.toPath().relativize(((File) file).toPath()).toString().replace(File.separatorChar, '/')
            : ((File) file).getName();
      }
    };
    try (ZipOutputStream out = jar
        ? new JarOutputStream(new FileOutputStream(archive.toString()))
        : new ZipOutputStream(new FileOutputStream(archive.toString()))) {
      addEntries.invoke(out, RT.seq(sources), transform);
      return archive;
    } catch (Exception e) {
      throw Util.sneakyThrow(e);
    }
  }

  private static void collect(File f, List<File> into) {
    File[] children = f.listFiles();
    // listFiles returns null for a non-directory, so that path becomes a source; an empty
    // directory adds nothing.
    if (children == null) {
      into.add(f);
      return;
    }
    Arrays.sort(children);
    for (File c : children) collect(c, into);
  }

  public Object invoke(Object archive, Object f) {
    return create(archive, f, false, ADD_ZIP_ENTRIES);
  }
}
