/*
 * __init0 resolves the vars, keywords and the object-to-data signature map, and load uses them in
 * order. It enters torvania.datafy, runs its ns form, resets map-property-types, defines the
 * property-to-object and data-to-object multimethods, and defines the ObjectToData protocol. The
 * protocol map names the ObjectToData interface, the signatures and a method builder, and it is
 * merged into the protocol var's root. -reset-methods then builds the object-to-data var's
 * function from that builder.
 */
package torvania;

import clojure.lang.*;

/** Loads the namespace torvania.datafy: Java beans to Clojure data and back. */
public class datafy__init {
   public static Var const__0;
   public static AFn const__1;
   public static Var const__2;
   public static Var const__3;
   public static Var const__4;
   public static Keyword const__5;
   public static Var const__6;
   public static Var const__7;
   public static Var const__8;
   public static Var const__9;
   public static AFn const__10;
   public static Var const__11;

   static {
      try {
         __init0();
         clojure.lang.Compiler.pushNSandLoader(Class.forName("torvania.datafy__init").getClassLoader());
         try {
            load();
         } finally {
            Var.popThreadBindings();
         }
      } catch (Throwable e) {
         throw Util.sneakyThrow(e);
      }
   }

   public static void load() {
      ((IFn)const__0.getRawRoot()).invoke(const__1);
      ((IFn)new datafy$loading__4784__auto__()).invoke();
      // Rebound to an empty map on every load, so property types registered earlier are dropped
      // when the namespace reloads.
      const__2.bindRoot(PersistentArrayMap.EMPTY);
      // Created only when the var does not already hold a MultiFn, so reloading keeps registered
      // methods. Both multimethods use :default as the default dispatch value and the global
      // hierarchy.
      if (!(const__3.getRawRoot() instanceof MultiFn))
         const__3.bindRoot(new MultiFn("property-to-object", new datafy$fn__4790(), const__5, (IRef)const__6));
      if (!(const__4.getRawRoot() instanceof MultiFn))
         const__4.bindRoot(new MultiFn("data-to-object", new datafy$fn__4793(), const__5, (IRef)const__6));
      // (defprotocol ObjectToData (object-to-data [x]))
      if (!const__7.hasRoot()) const__7.bindRoot(PersistentArrayMap.EMPTY);
      ((IFn)const__8.getRawRoot()).invoke(const__7, const__9.getRawRoot(), RT.map(
            RT.keyword(null, "on"), Symbol.intern("torvania.datafy.ObjectToData"),
            RT.keyword(null, "on-interface"), torvania.datafy.ObjectToData.class,
            RT.keyword(null, "sigs"), const__10,
            RT.keyword(null, "var"), const__7,
            RT.keyword(null, "method-map"), RT.map(RT.keyword(null, "object-to-data"), RT.keyword(null, "object-to-data")),
            RT.keyword(null, "method-builders"), RT.map(RT.var("torvania.datafy", "object-to-data"), new datafy$fn__4796())));
      ((IFn)const__11.getRawRoot()).invoke(const__7.getRawRoot());
   }

   public static void __init0() {
      const__0 = (Var)RT.var("clojure.core", "in-ns");
      const__1 = (AFn)Symbol.intern(null, "torvania.datafy");
      const__2 = (Var)RT.var("torvania.datafy", "map-property-types");
      const__3 = (Var)RT.var("torvania.datafy", "property-to-object");
      const__4 = (Var)RT.var("torvania.datafy", "data-to-object");
      const__5 = (Keyword)RT.keyword(null, "default");
      const__6 = (Var)RT.var("clojure.core", "global-hierarchy");
      const__7 = (Var)RT.var("torvania.datafy", "ObjectToData");
      const__8 = (Var)RT.var("clojure.core", "alter-var-root");
      const__9 = (Var)RT.var("clojure.core", "merge");
      // The protocol's signature map: one method, object-to-data, taking x.
      const__10 = (AFn)RT.map(RT.keyword(null, "object-to-data"), RT.map(RT.keyword(null, "name"), Symbol.intern("object-to-data"),
            RT.keyword(null, "arglists"), RT.list(RT.vector(Symbol.intern("x")))));
      const__11 = (Var)RT.var("clojure.core", "-reset-methods");
   }
}
