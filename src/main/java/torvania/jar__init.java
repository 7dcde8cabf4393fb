/*
 * Registers the torvania.jar namespace with the Clojure runtime when this class is initialized.
 * The static block first builds every var handle, symbol and metadata map. Then, inside pushed
 * thread bindings, it makes torvania.jar the current namespace and gives each of four vars
 * (add-entries, create-jar, add-zip-entries and create-zip) its metadata and a function object as
 * its root. Callers reach these functions through the vars once the class has been initialized.
 */
package torvania;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IObj;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

import java.util.Arrays;

public class jar__init {

  /**
   * Handle for clojure.core/in-ns; load calls its root first so torvania.jar is current before any
   * var is touched.
   */
  public static Var inNsVar;
  public static AFn jarNs;
  public static Var addEntriesVar;
  public static Keyword arglistsKeyword;
  public static Object addEntriesArglists;
  /**
   * Metadata for add-entries: one arglist, jos hinted as JarOutputStream, then sources and
   * transform.
   */
  public static AFn addEntriesMeta;
  public static Var createJarVar;
  public static Object createJarArglists;
  public static AFn createJarMeta;
  public static Var addZipEntriesVar;
  public static Object addZipEntriesArglists;
  public static AFn addZipEntriesMeta;
  public static Var createZipVar;
  public static Object createZipArglists;
  public static AFn createZipMeta;

  static {
    // initConstants has to run first, because load dereferences the fields it fills, and a null
    // field there would throw.
    try {
      initConstants();
      // Pushes thread bindings that include the current namespace and this class's loader; in-ns
      // can only set the current namespace while such a binding exists.
      clojure.lang.Compiler.pushNSandLoader(Class.forName("torvania.jar__init").getClassLoader());
      try {
        load();
      } finally {
        // Popping in finally means the namespace switch made by load ends with initialization,
        // even when load throws.
        Var.popThreadBindings();
      }
    } catch (Throwable t) {
      // The original throwable escapes unchanged, checked or not; the JVM wraps it in
      // ExceptionInInitializerError unless it is already an Error.
      throw sneakyThrow(t);
    }
  }

  public static void load() {
  ((IFn)inNsVar.getRawRoot()).invoke(jarNs);
  // Runs with torvania.jar already current, before any of the four vars is bound.
  new jar$loading__4784__auto__().invoke();
  // Metadata goes on before bindRoot, so the var already carries its arglists when it first holds
  // a function.
  addEntriesVar.setMeta((IPersistentMap)addEntriesMeta);
  addEntriesVar.bindRoot(new jar$add_entries());
  createJarVar.setMeta((IPersistentMap)createJarMeta);
  createJarVar.bindRoot(new jar$create_jar());
  addZipEntriesVar.setMeta((IPersistentMap)addZipEntriesMeta);
  addZipEntriesVar.bindRoot(new jar$add_zip_entries());
  createZipVar.setMeta((IPersistentMap)createZipMeta);
  createZipVar.bindRoot(new jar$create_zip());
}

  public static void initConstants() {
    inNsVar=RT.var("clojure.core", "in-ns");
    jarNs=Symbol.intern(null, "torvania.jar");
    addEntriesVar=RT.var("torvania.jar", "add-entries");
    arglistsKeyword=RT.keyword(null, "arglists");
    addEntriesArglists=PersistentList.create(Arrays.asList(new Object[]{RT.vector(((IObj)Symbol.intern(null, "jos")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "tag"), Symbol.intern(null, "JarOutputStream"))), Symbol.intern(null, "sources"), Symbol.intern(null, "transform"))}));
    addEntriesMeta=((AFn)(RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(((IObj)Symbol.intern(null, "jos")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "tag"), Symbol.intern(null, "JarOutputStream"))), Symbol.intern(null, "sources"), Symbol.intern(null, "transform"))})))));
    createJarVar=RT.var("torvania.jar", "create-jar");
    createJarArglists=PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "archive"), Symbol.intern(null, "f"))}));
    createJarMeta=((AFn)(RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "archive"), Symbol.intern(null, "f"))})))));
    addZipEntriesVar=RT.var("torvania.jar", "add-zip-entries");
    addZipEntriesArglists=PersistentList.create(Arrays.asList(new Object[]{RT.vector(((IObj)Symbol.intern(null, "jos")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "tag"), Symbol.intern(null, "ZipOutputStream"))), Symbol.intern(null, "sources"), Symbol.intern(null, "transform"))}));
    addZipEntriesMeta=((AFn)(RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(((IObj)Symbol.intern(null, "jos")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "tag"), Symbol.intern(null, "ZipOutputStream"))), Symbol.intern(null, "sources"), Symbol.intern(null, "transform"))})))));
    createZipVar=RT.var("torvania.jar", "create-zip");
    createZipArglists=PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "archive"), Symbol.intern(null, "f"))}));
    createZipMeta=((AFn)(RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "archive"), Symbol.intern(null, "f"))})))));
  }

  /**
   * The cast to T is erased, so any Throwable leaves without a throws clause; the RuntimeException
   * return type only lets callers write throw sneakyThrow(t).
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
