/*
 * Loads torvania.common on class initialization: initConstants resolves the vars and the namespace
 * symbol, then load enters the namespace, runs its ns form and binds maybe-require.
 */
package torvania;

import clojure.lang.*;

public class common__init {

  public static Var inNsVar;
  public static AFn commonNs;
  public static Var maybeRequireVar;

  static {
    try {
      initConstants();
      clojure.lang.Compiler.pushNSandLoader(Class.forName("torvania.common__init").getClassLoader());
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
    ((IFn)inNsVar.getRawRoot()).invoke(commonNs);
    ((IFn) new common$loading__4784__auto__()).invoke();
    maybeRequireVar.bindRoot(new common$maybe_require());
  }

  public static void initConstants() {
    inNsVar=((Var)(RT.var("clojure.core", "in-ns")));
    commonNs=((AFn)(Symbol.intern(null, "torvania.common")));
    maybeRequireVar=((Var)(RT.var("torvania.common", "maybe-require")));
  }

  /**
   * The unchecked cast to T lets a checked Throwable leave the static initializer without being
   * wrapped or declared.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
