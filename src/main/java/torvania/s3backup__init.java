/*
 * Sets up the torvania.s3backup namespace when this class is initialized. __init0 resolves the
 * vars and builds their metadata maps. Then load, under pushed namespace and loader bindings,
 * switches to the namespace and binds the roots of s3-storage-path, s3-storage and
 * storage-from-uri to function objects. s3-storage first gets only a :declared marker, a top-level
 * function runs, and only after that does the var receive its arglists and root, so that form must
 * keep its place between the two metadata steps.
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

public class s3backup__init {

public static Var inNs;
public static AFn nsName;
public static Var warnOnReflection;
public static Var s3StoragePath;
public static Keyword arglistsKey;
public static Object s3StoragePathArglists;
public static AFn s3StoragePathMeta;
public static Var s3Storage;
public static Keyword declaredKey;
public static AFn s3StorageDeclaredMeta;
public static Object s3StorageArglists;
public static AFn s3StorageMeta;
public static Var storageFromUri;
public static Object storageFromUriArglists;
public static AFn storageFromUriMeta;

public static void load(){
    ((IFn)(inNs.getRawRoot())).invoke(nsName);
    new torvania.s3backup$loading__4784__auto__().invoke();
    // Changes only this thread's binding, which is popped once load returns or throws.
    warnOnReflection.set(Boolean.TRUE);
    s3StoragePath.setMeta((IPersistentMap)s3StoragePathMeta);
    s3StoragePath.bindRoot(new torvania.s3backup$s3_storage_path());
    // s3-storage is declared before the top-level form below refers to it
    s3Storage.setMeta((IPersistentMap)s3StorageDeclaredMeta);
    new torvania.s3backup$fn__8092().invoke();
    // setMeta replaces the whole map, so the :declared marker is gone from here on; during the
    // top-level form above the var had no root.
    s3Storage.setMeta((IPersistentMap)s3StorageMeta);
    s3Storage.bindRoot(new torvania.s3backup$s3_storage());
    storageFromUri.setMeta((IPersistentMap)storageFromUriMeta);
    storageFromUri.bindRoot(new torvania.s3backup$storage_from_uri());
}

public static void __init0(){
    inNs = RT.var("clojure.core", "in-ns");
    nsName = Symbol.intern(null, "torvania.s3backup");
    warnOnReflection = RT.var("clojure.core", "*warn-on-reflection*");
    s3StoragePath = RT.var("torvania.s3backup", "s3-storage-path");
    arglistsKey = RT.keyword(null, "arglists");
    s3StoragePathArglists = PersistentList.create(Arrays.asList(new Object[] {RT.vector(new Object[] {Symbol.intern(null, "base"), Symbol.intern(null, "k")})}));
    s3StoragePathMeta = ((AFn)(RT.map(new Object[] {RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] {RT.vector(new Object[] {Symbol.intern(null, "base"), Symbol.intern(null, "k")})}))})));
    s3Storage = RT.var("torvania.s3backup", "s3-storage");
    declaredKey = RT.keyword(null, "declared");
    s3StorageDeclaredMeta = ((AFn)(RT.map(new Object[] {RT.keyword(null, "declared"), Boolean.TRUE})));
    // The arglist takes keyword arguments after &, destructured by :keys into s3, bucket and base,
    // as in a call with :bucket b :base p :s3 c.
    s3StorageArglists = PersistentList.create(Arrays.asList(new Object[] {RT.vector(new Object[] {Symbol.intern(null, "&"), RT.map(new Object[] {RT.keyword(null, "keys"), RT.vector(new Object[] {Symbol.intern(null, "s3"), Symbol.intern(null, "bucket"), Symbol.intern(null, "base")})})})}));
    s3StorageMeta = ((AFn)(RT.map(new Object[] {RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] {RT.vector(new Object[] {Symbol.intern(null, "&"), RT.map(new Object[] {RT.keyword(null, "keys"), RT.vector(new Object[] {Symbol.intern(null, "s3"), Symbol.intern(null, "bucket"), Symbol.intern(null, "base")})})})}))})));
    storageFromUri = RT.var("torvania.s3backup", "storage-from-uri");
    // The uri symbol carries {:tag URI} metadata, a type hint that lets method calls on it resolve
    // without reflection while warn-on-reflection is on.
    storageFromUriArglists = PersistentList.create(Arrays.asList(new Object[] {RT.vector(new Object[] {((IObj)(Symbol.intern(null, "uri"))).withMeta((IPersistentMap)RT.map(new Object[] {RT.keyword(null, "tag"), Symbol.intern(null, "URI")}))})}));
    storageFromUriMeta = ((AFn)(RT.map(new Object[] {RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] {RT.vector(new Object[] {((IObj)(Symbol.intern(null, "uri"))).withMeta((IPersistentMap)RT.map(new Object[] {RT.keyword(null, "tag"), Symbol.intern(null, "URI")}))})}))})));
}

static {
    try {
        __init0();
        // Runs only after __init0 has filled every field that load reads.
        clojure.lang.Compiler.pushNSandLoader(Class.forName("torvania.s3backup__init").getClassLoader());
        try {
            load();
        }

        finally {
            // Pops in finally, so the pushed bindings are removed even when load throws.
            Var.popThreadBindings();
        }
    }

    catch(Throwable throwable) {
        // Rethrows the caught Throwable as the same object, checked exceptions included.
        throw sneakyThrow(throwable);
    }
}

/**
 * The erased cast performs no check at run time, and the return type only lets the caller write
 * throw.
 */
private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable)
 throws T {
    throw (T) throwable;
}


}
