/*
 * Checks three helper namespaces by calling their vars through call, which requires the namespace
 * on every call before looking up the var. The jar test writes a small folder into temporary files
 * and compares the sorted entry names of the archives built from it. The logging test captures
 * standard error while a java.util.logging record is emitted after the bridge is installed. The
 * last test checks that maybe-require gives null and loads nothing for torvania.data, yet loads
 * clojure.data.
 */
package torvania;

import clojure.lang.*;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.*;
import java.util.jar.JarFile;
import java.util.zip.ZipFile;
import org.junit.*;
import org.junit.rules.TemporaryFolder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


/** torvania.common, torvania.jar and torvania.slf4j.bridge, loaded as the program loads them. */
public class FoundationTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  static Object call(String ns, String name, Object... args) {
    RT.var("clojure.core", "require").invoke(Symbol.intern(ns));
    return RT.var(ns, name).applyTo(RT.seq(args));
  }

  /**
   * Names are sorted so the comparison does not depend on the order the archive writer emitted
   * entries in.
   */
  static List<String> names(ZipFile z) {
    List<String> names = new ArrayList<>();
    Collections.list(z.entries()).forEach(e -> names.add(e.getName()));
    Collections.sort(names);
    return names;
  }

  @Test public void jarOfAFolderAndZipOfAFile() throws Exception {
    File dir = tmp.newFolder("src");
    new File(dir, "sub").mkdir();
    Files.writeString(new File(dir, "a.txt").toPath(), "alpha");
    Files.writeString(new File(dir, "sub/b.txt").toPath(), "beta");
    File jar = new File(tmp.getRoot(), "out.jar");
    call("torvania.jar", "create-jar", jar.getPath(), dir.getPath());
    try (JarFile j = new JarFile(jar)) {
      // The expected list is exactly these two names, so the jar holds only files, with paths
      // relative to the folder and no directory or manifest entries.
      assertEquals(List.of("a.txt", "sub/b.txt"), names(j));
      assertEquals("beta", new String(j.getInputStream(j.getEntry("sub/b.txt")).readAllBytes(), StandardCharsets.UTF_8));
    }
    File zip = new File(tmp.getRoot(), "one.zip");
    call("torvania.jar", "create-zip", zip.getPath(), new File(dir, "a.txt").getPath());
    try (ZipFile z = new ZipFile(zip)) {
      assertEquals(List.of("a.txt"), names(z));
    }
    // The output jar lies inside the folder being archived, so the second build finds the first
    // jar in it; the listing must still contain only the two text files.
    File inside = new File(dir, "self.jar");
    call("torvania.jar", "create-jar", inside.getPath(), dir.getPath());
    call("torvania.jar", "create-jar", inside.getPath(), dir.getPath());
    try (JarFile j = new JarFile(inside)) {
      assertEquals(List.of("a.txt", "sub/b.txt"), names(j));
    }
  }

  @Test public void julRecordArrivesThroughSlf4j() {
    PrintStream err = System.err;
    ByteArrayOutputStream captured = new ByteArrayOutputStream();
    // Standard error is swapped for an autoflushing buffer and restored in finally, so a failure
    // cannot leave the JVM's error stream redirected.
    System.setErr(new PrintStream(captured, true));
    try {
      call("torvania.slf4j.bridge", "install");
      java.util.logging.Logger.getLogger("torvania.bridged").info("through the bridge");
    } finally {
      System.setErr(err);
    }
    assertTrue(captured.toString(), captured.toString().contains("INFO torvania.bridged - through the bridge"));
  }

  @Test public void maybeRequireLoadsPresentAndPassesOverAbsent() {
    // maybe-require returns null here, and the find-ns check after it shows that no torvania.data
    // namespace was created.
    assertNull(call("torvania.common", "maybe-require", Symbol.intern("torvania.data")));
    assertNull(RT.var("clojure.core", "find-ns").invoke(Symbol.intern("torvania.data")));
    // clojure.data must not be loaded yet, or the check after maybe-require would prove nothing.
    assertNull(RT.var("clojure.core", "find-ns").invoke(Symbol.intern("clojure.data")));
    call("torvania.common", "maybe-require", Symbol.intern("clojure.data"));
    assertNotNull(RT.var("clojure.core", "find-ns").invoke(Symbol.intern("clojure.data")));
  }
}
