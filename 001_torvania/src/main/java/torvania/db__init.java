package torvania;

import clojure.lang.*;

/** Loads the Clojure namespace torvania.db (the database value) when this class is initialized. */
public class db__init {
   public static Var const__0;
   public static AFn const__1;
   public static Var const__2;
   public static Var const__3;
   public static Var const__4;
   public static Var const__5;
   public static Var const__6;

   static {
         try{
            __init0();
            clojure.lang.Compiler.pushNSandLoader(Class.forName("torvania.db__init").getClassLoader());
            try {
               load();
            } finally {
                  Var.popThreadBindings();
            }
         }
         catch(Throwable e){
            throw rethrow(e);
         }
   }

   public static void load(){
            ((IFn)const__0.getRawRoot()).invoke(const__1);
            ((IFn)new db$loading__4784__auto__()).invoke();
            const__2.bindRoot(new db$empty_db());
            const__3.bindRoot(new db$apply_datoms());
            const__4.bindRoot(new db$with());
            const__5.bindRoot(new db$mem_datoms());
            const__6.bindRoot(new db$with_index());
   }

   public static void __init0(){
      const__0 = (Var)RT.var("clojure.core","in-ns");
      const__1 = (AFn)Symbol.intern(null, "torvania.db");
      const__2 = (Var)RT.var("torvania.db","empty-db");
      const__3 = (Var)RT.var("torvania.db","apply-datoms");
      const__4 = (Var)RT.var("torvania.db","with");
      const__5 = (Var)RT.var("torvania.db","mem-datoms");
      const__6 = (Var)RT.var("torvania.db","with-index");
   }

   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
