/*
 * Loads the namespace torvania.db when the class initializes: load switches to the namespace, runs
 * its ns setup, and binds empty-db, apply-datoms, with, mem-datoms and with-index to their
 * function objects.
 */
package torvania;

import clojure.lang.*;

/** Loads the Clojure namespace torvania.db when this class is initialized. */
public class db__init {
   static {
      clojure.lang.Compiler.pushNSandLoader(db__init.class.getClassLoader());
      try {
         load();
      } finally {
         // Pops the bindings pushed by pushNSandLoader, even when load throws.
         Var.popThreadBindings();
      }
   }

   public static void load() {
      RT.var("clojure.core", "in-ns").invoke(Symbol.intern("torvania.db"));
      new db$loading__4784__auto__().invoke();
      RT.var("torvania.db", "empty-db").bindRoot(new db$empty_db());
      RT.var("torvania.db", "apply-datoms").bindRoot(new db$apply_datoms());
      RT.var("torvania.db", "with").bindRoot(new db$with());
      RT.var("torvania.db", "mem-datoms").bindRoot(new db$mem_datoms());
      RT.var("torvania.db", "with-index").bindRoot(new db$with_index());
   }
}
