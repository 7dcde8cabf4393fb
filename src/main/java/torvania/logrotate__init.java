/*
 * Registers the torvania.logrotate namespace with the Clojure runtime at class initialization.
 * Constants are built first; then, under pushed thread bindings, the namespace becomes current and
 * five vars each get arglists metadata and a function root. The order is
 * all-but-most-recent-n-non-zip-files, zip-up-file, zip-and-put-in-s3, probe and watch-dir. Their
 * arglists show the values passed around: a dir with a count n, a File, a bucket with a prefix and
 * creds, and an interval.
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

public class logrotate__init {

  public static Var inNsVar;
  public static AFn logrotateNs;
  /**
   * Handle for the var all-but-most-recent-n-non-zip-files; the field name is shorter than the
   * var's.
   */
  public static Var allButMostRecentVar;
  public static Keyword arglistsKeyword;
  public static Object allButMostRecentArglists;
  public static AFn allButMostRecentMeta;
  public static Var zipUpFileVar;
  public static Object zipUpFileArglists;
  public static AFn zipUpFileMeta;
  public static Var zipAndPutInS3Var;
  public static Object zipAndPutInS3Arglists;
  public static AFn zipAndPutInS3Meta;
  public static Var probeVar;
  public static Object probeArglists;
  public static AFn probeMeta;
  public static Var watchDirVar;
  public static Object watchDirArglists;
  public static AFn watchDirMeta;

  static {
    try {
      // Must precede load, which reads every field filled here.
      initConstants();
      // Supplies the thread binding that in-ns needs to change the current namespace, with this
      // class's loader.
      clojure.lang.Compiler.pushNSandLoader(Class.forName("torvania.logrotate__init").getClassLoader());
      try {
        load();
      } finally {
        // Pops in finally so a failing load still leaves the bindings balanced.
        Var.popThreadBindings();
      }
    } catch (Throwable t) {
      // Rethrows the throwable unwrapped, so a failure surfaces from class initialization with its
      // original type inside.
      throw sneakyThrow(t);
    }
  }

  public static void load() {
  ((IFn)inNsVar.getRawRoot()).invoke(logrotateNs);
  // Runs once torvania.logrotate is current and before any of its vars is bound.
  new logrotate$loading__4784__auto__().invoke();
  allButMostRecentVar.setMeta((IPersistentMap)allButMostRecentMeta);
  // setMeta precedes each bindRoot here, so every var has its arglists before it holds a function.
  allButMostRecentVar.bindRoot(new logrotate$all_but_most_recent_n_non_zip_files());
  zipUpFileVar.setMeta((IPersistentMap)zipUpFileMeta);
  zipUpFileVar.bindRoot(new logrotate$zip_up_file());
  zipAndPutInS3Var.setMeta((IPersistentMap)zipAndPutInS3Meta);
  zipAndPutInS3Var.bindRoot(new logrotate$zip_and_put_in_s3());
  probeVar.setMeta((IPersistentMap)probeMeta);
  probeVar.bindRoot(new logrotate$probe());
  watchDirVar.setMeta((IPersistentMap)watchDirMeta);
  watchDirVar.bindRoot(new logrotate$watch_dir());
}

  public static void initConstants() {
    inNsVar=RT.var("clojure.core", "in-ns");
    logrotateNs=Symbol.intern(null, "torvania.logrotate");
    allButMostRecentVar=RT.var("torvania.logrotate", "all-but-most-recent-n-non-zip-files");
    arglistsKeyword=RT.keyword(null, "arglists");
    allButMostRecentArglists=PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "dir"), Symbol.intern(null, "n"))}));
    // Arglists are dir then n, in that order.
    allButMostRecentMeta=((AFn)(RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "dir"), Symbol.intern(null, "n"))})))));
    zipUpFileVar=RT.var("torvania.logrotate", "zip-up-file");
    zipUpFileArglists=PersistentList.create(Arrays.asList(new Object[]{((IObj)RT.vector(((IObj)Symbol.intern(null, "file")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "tag"), Symbol.intern(null, "File"))))).withMeta((IPersistentMap)RT.map(RT.keyword(null, "tag"), Symbol.intern(null, "File")))}));
    // The tag on the arglist vector hints that zip-up-file returns a File, and the tag on file
    // hints its parameter as File.
    zipUpFileMeta=((AFn)(RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{((IObj)RT.vector(((IObj)Symbol.intern(null, "file")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "tag"), Symbol.intern(null, "File"))))).withMeta((IPersistentMap)RT.map(RT.keyword(null, "tag"), Symbol.intern(null, "File")))})))));
    zipAndPutInS3Var=RT.var("torvania.logrotate", "zip-and-put-in-s3");
    zipAndPutInS3Arglists=PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "dir"), Symbol.intern(null, "bucket"), Symbol.intern(null, "prefix"), Symbol.intern(null, "creds"), Symbol.intern(null, "n"))}));
    // Five positional arguments with n last: dir, bucket, prefix, creds, n.
    zipAndPutInS3Meta=((AFn)(RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "dir"), Symbol.intern(null, "bucket"), Symbol.intern(null, "prefix"), Symbol.intern(null, "creds"), Symbol.intern(null, "n"))})))));
    probeVar=RT.var("torvania.logrotate", "probe");
    probeArglists=PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "creds"), Symbol.intern(null, "bucket"))}));
    // Probe takes creds before bucket, the reverse of their order in zip-and-put-in-s3.
    probeMeta=((AFn)(RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "creds"), Symbol.intern(null, "bucket"))})))));
    watchDirVar=RT.var("torvania.logrotate", "watch-dir");
    watchDirArglists=PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "dir"), Symbol.intern(null, "interval"), Symbol.intern(null, "bucket"), Symbol.intern(null, "prefix"), Symbol.intern(null, "creds"))}));
    // Watch-dir puts interval second and takes no n, otherwise sharing dir, bucket, prefix and
    // creds with zip-and-put-in-s3.
    watchDirMeta=((AFn)(RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "dir"), Symbol.intern(null, "interval"), Symbol.intern(null, "bucket"), Symbol.intern(null, "prefix"), Symbol.intern(null, "creds"))})))));
  }

  /**
   * Unchecked generic rethrow; it never returns normally.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
