/*
 * load enters torvania.cache, runs its ns form and binds create-computing, resolving each var
 * inline rather than through fields. The binding pushed before load is popped in finally even if
 * load throws.
 */
package torvania;

import clojure.lang.*;

/** Loads the Clojure namespace torvania.cache when this class is initialized. */
public class cache__init {
  static {
    clojure.lang.Compiler.pushNSandLoader(cache__init.class.getClassLoader());
    try {
      load();
    } finally {
      Var.popThreadBindings();
    }
  }

  public static void load() {
    RT.var("clojure.core", "in-ns").invoke(Symbol.intern("torvania.cache"));
    new cache$loading__4784__auto__().invoke();
    RT.var("torvania.cache", "create-computing").bindRoot(new cache$create_computing());
  }
}
