package torvania;

import clojure.lang.*;

public class cache__init {

  public static Var inNsVar;
  public static AFn cacheNs;
  public static Var createComputingVar;

  static {
    try {
      initConstants();
      clojure.lang.Compiler.pushNSandLoader(Class.forName("torvania.cache__init").getClassLoader());
      try {
        load();
      } finally {
        Var.popThreadBindings();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public static void load() {
    ((IFn)inNsVar.getRawRoot()).invoke(cacheNs);
    ((IFn) new cache$loading__4784__auto__()).invoke();
    createComputingVar.bindRoot(new cache$create_computing());
  }

  public static void initConstants() {
    inNsVar=((Var)(RT.var("clojure.core", "in-ns")));
    cacheNs=((AFn)(Symbol.intern(null, "torvania.cache")));
    createComputingVar=((Var)(RT.var("torvania.cache", "create-computing")));
  }

  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
