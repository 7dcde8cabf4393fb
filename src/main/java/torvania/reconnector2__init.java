/*
 * The static block resolves the vars, binds the namespace and class loader, and runs load. load
 * switches to torvania.reconnector2, requires its dependencies and sets each var's root to its
 * function. The thread bindings are popped even on failure, and any error is rethrown unchecked.
 */
package torvania;

import clojure.lang.*;

public class reconnector2__init {

  public static Var in_ns, serve, request, subscribe;
  public static AFn ns;

  static {
    try {
      __init0();
      clojure.lang.Compiler.pushNSandLoader(Class.forName("torvania.reconnector2__init").getClassLoader());
      try {
        load();
      } finally {
        Var.popThreadBindings();
      }
    } catch (Throwable t) {
      throw Util.sneakyThrow(t);
    }
  }

  public static void load() {
    ((IFn) in_ns.getRawRoot()).invoke(ns);
    new reconnector2$loading__4784__auto__().invoke();
    serve.bindRoot(new reconnector2$serve());
    request.bindRoot(new reconnector2$request());
    subscribe.bindRoot(new reconnector2$subscribe());
  }

  public static void __init0() {
    in_ns = RT.var("clojure.core", "in-ns");
    ns = Symbol.intern(null, "torvania.reconnector2");
    serve = RT.var("torvania.reconnector2", "serve");
    request = RT.var("torvania.reconnector2", "request");
    subscribe = RT.var("torvania.reconnector2", "subscribe");
  }
}
