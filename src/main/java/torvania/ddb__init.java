/*
 * Registers the torvania.ddb definitions with the Clojure runtime when the class initializes. The
 * static block fills the constant fields through __init0 and then __init1, pushes a namespace and
 * class-loader binding, runs load() and pops the binding. load() switches to torvania.ddb and
 * binds the client var and eight operation vars with arglist metadata. It then teaches the
 * torvania.datafy conversion layer about DynamoDB model classes: entries in map-property-types,
 * methods on the property-to-object and data-to-object multimethods, and ObjectToData
 * implementations through extend. Those datafy vars are global roots, so loading this class
 * changes them for every caller; the last step binds seven helper vars.
 */
package torvania;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IObj;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.MultiFn;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

import java.util.Arrays;

/**
 * Loads the Clojure namespace torvania.ddb when this class is initialized. The static fields hold
 * the vars, keywords, classes and metadata maps that load() uses, and every field is set once, in
 * the static initializer.
 */
public class ddb__init {
   /**
    * clojure.core/in-ns. load() calls it through getRawRoot, which reads the root value and
    * ignores any thread binding of the var.
    */
   public static Var const__0;
   /**
    * The namespace symbol torvania.ddb, the single argument load() gives to in-ns.
    */
   public static AFn const__1;
   /**
    * *warn-on-reflection*. load() turns it on with Var.set, which changes the current thread
    * binding rather than the root.
    */
   public static Var const__2;
   /**
    * The var torvania.ddb/client. It stays unbound until load() calls bindRoot, after setting its
    * metadata from const__6.
    */
   public static Var const__3;
   public static Keyword const__4;
   public static Object const__5;
   public static AFn const__6;
   /**
    * clojure.core/alter-var-root. Paired with assoc (const__9), it adds one entry per call to the
    * root map of map-property-types.
    */
   public static Var const__7;
   /**
    * torvania.datafy/map-property-types. Its keys are [model-class property] vectors and its
    * values are [key-class value-class] vectors.
    */
   public static Var const__8;
   public static Var const__9;
   public static Object const__10;
   public static Keyword const__11;
   public static AFn const__12;
   public static Object const__13;
   public static Object const__14;
   public static AFn const__15;
   /**
    * torvania.datafy/property-to-object. load() casts its root to MultiFn, so that var must
    * already hold a multimethod, or the cast throws ClassCastException.
    */
   public static Var const__16;
   public static AFn const__17;
   public static Keyword const__18;
   public static AFn const__19;
   public static Object const__20;
   public static AFn const__21;
   public static AFn const__22;
   public static Object const__23;
   public static AFn const__24;
   public static AFn const__25;
   public static AFn const__26;
   public static Object const__27;
   public static Keyword const__28;
   public static AFn const__29;
   public static AFn const__30;
   public static AFn const__31;
   public static Object const__32;
   public static AFn const__33;
   public static AFn const__34;
   public static AFn const__35;
   /**
    * The first of eight operation vars (const__36 to const__59, every third field). Each gets its
    * metadata map from the field two places after it.
    */
   public static Var const__36;
   public static Object const__37;
   public static Keyword const__38;
   public static Object const__39;
   public static AFn const__40;
   public static Var const__41;
   public static Object const__42;
   public static AFn const__43;
   public static Var const__44;
   public static Object const__45;
   public static AFn const__46;
   public static Var const__47;
   public static Object const__48;
   public static AFn const__49;
   public static Var const__50;
   public static Object const__51;
   public static AFn const__52;
   public static Var const__53;
   public static Object const__54;
   public static AFn const__55;
   public static Var const__56;
   public static Object const__57;
   public static AFn const__58;
   public static Var const__59;
   public static Object const__60;
   public static AFn const__61;
   /**
    * Root of the data-to-object multimethod. load() adds 16 methods to it, 14 under :map dispatch
    * vectors and 2 under :atom ones.
    */
   public static Var const__62;
   public static Keyword const__63;
   public static Object const__64;
   public static AFn const__65;
   public static Object const__66;
   public static AFn const__67;
   public static Object const__68;
   public static AFn const__69;
   public static Object const__70;
   public static AFn const__71;
   public static AFn const__72;
   public static AFn const__73;
   public static AFn const__74;
   public static Keyword const__75;
   public static Object const__76;
   public static AFn const__77;
   public static Object const__78;
   public static AFn const__79;
   public static Object const__80;
   public static AFn const__81;
   public static Object const__82;
   public static AFn const__83;
   public static Object const__84;
   public static AFn const__85;
   public static Object const__86;
   public static AFn const__87;
   public static AFn const__88;
   public static Object const__89;
   public static AFn const__90;
   public static Object const__91;
   public static AFn const__92;
   /**
    * clojure.core/extend. It is called 13 times with a model class, the ObjectToData protocol and
    * a one-entry method map.
    */
   public static Var const__93;
   public static Object const__94;
   public static Var const__95;
   public static Keyword const__96;
   public static Object const__97;
   public static Object const__98;
   public static Object const__99;
   public static Object const__100;
   public static Object const__101;
   public static Object const__102;
   public static Object const__103;
   /**
    * The first of seven helper vars (const__104 to const__122, every third field), each with
    * arglist-only metadata in the field two places after it.
    */
   public static Var const__104;
   public static Object const__105;
   public static AFn const__106;
   public static Var const__107;
   public static Object const__108;
   public static AFn const__109;
   public static Var const__110;
   public static Object const__111;
   public static AFn const__112;
   public static Var const__113;
   public static Object const__114;
   public static AFn const__115;
   public static Var const__116;
   public static Object const__117;
   public static AFn const__118;
   public static Var const__119;
   public static Object const__120;
   public static AFn const__121;
   public static Var const__122;
   public static Object const__123;
   public static AFn const__124;

   static {
         // Both init methods must finish before load(), because load() reads every const field. A
         // field left null there would throw NullPointerException.
         try{
            __init0();
            __init1();
            // Pushes a frame of thread bindings that includes this class's own loader. Code run by
            // load() then resolves classes and namespaces with the loader that loaded this class.
            clojure.lang.Compiler.pushNSandLoader(Class.forName("torvania.ddb__init").getClassLoader());
            try {
               load();
            } finally {
                  // Popping in finally keeps push and pop paired. A failure inside load()
                  // therefore does not leave the frame on the thread's binding stack.
                  Var.popThreadBindings();
            }
         }
         catch(Throwable e){
            // Any failure, including ClassNotFoundException from Class.forName in the init
            // methods, propagates unchanged. The JVM reports a non-Error throwable from a static
            // initializer as ExceptionInInitializerError, and later uses of the class then throw
            // NoClassDefFoundError.
            throw rethrow(e);
         }
   }
   /**
    * in-ns must run first, so every var bound below is interned in torvania.ddb rather than in the
    * namespace the caller was in.
    */
   public static void load(){
            ((IFn)const__0.getRawRoot()).invoke(const__1);
            // Runs after in-ns, so it executes with torvania.ddb as the current namespace, and
            // before any var in this method is bound.
            new ddb$loading__4784__auto__().invoke();
            // Var.set only works on a var with a thread binding on this thread. The change affects
            // that binding, not the global root.
            const__2.set(Boolean.TRUE);
            // setMeta replaces the var's metadata with this map, and Var adds back its own :name
            // and :ns. Setting it before bindRoot means the root never appears without its
            // arglists.
            const__3.setMeta((IPersistentMap)const__6);
            // bindRoot sets the value that every thread without its own binding sees. From here on
            // torvania.ddb/client resolves to this function object.
            const__3.bindRoot(new ddb$client());
            ((IFn)const__7.getRawRoot()).invoke(const__8,const__9.getRawRoot(),const__12,const__15);
            ((MultiFn)const__16.getRawRoot()).addMethod(const__17,(IFn)new ddb$fn__5811());
            ((IFn)const__7.getRawRoot()).invoke(const__8,const__9.getRawRoot(),const__19,const__21);
            ((MultiFn)const__16.getRawRoot()).addMethod(const__22,(IFn)new ddb$fn__5817());
            ((IFn)const__7.getRawRoot()).invoke(const__8,const__9.getRawRoot(),const__24,const__25);
            ((MultiFn)const__16.getRawRoot()).addMethod(const__26,(IFn)new ddb$fn__5823());
            ((IFn)const__7.getRawRoot()).invoke(const__8,const__9.getRawRoot(),const__29,const__30);
            ((MultiFn)const__16.getRawRoot()).addMethod(const__31,(IFn)new ddb$fn__5829());
            ((IFn)const__7.getRawRoot()).invoke(const__8,const__9.getRawRoot(),const__33,const__34);
            ((MultiFn)const__16.getRawRoot()).addMethod(const__35,(IFn)new ddb$fn__5835());
            // Each of the eight operation vars gets a metadata map with two entries: :arglists ([o
            // x1]), where o is tagged AmazonDynamoDBClient, and :related-class, which holds the
            // AmazonDynamoDBClient class object itself.
            const__36.setMeta((IPersistentMap)const__40);
            const__36.bindRoot(new ddb$list_tables());
            // Same pattern as list-tables: metadata first, then the root. Each var gets its own
            // metadata map object, even though the contents are equal.
            const__41.setMeta((IPersistentMap)const__43);
            const__41.bindRoot(new ddb$create_table());
            const__44.setMeta((IPersistentMap)const__46);
            const__44.bindRoot(new ddb$update_table());
            const__47.setMeta((IPersistentMap)const__49);
            const__47.bindRoot(new ddb$delete_table());
            const__50.setMeta((IPersistentMap)const__52);
            const__50.bindRoot(new ddb$describe_table());
            const__53.setMeta((IPersistentMap)const__55);
            // put-item* and get-item* are separate vars from put-item and get-item, which load()
            // binds near its end with a [ddb-client request] arglist.
            const__53.bindRoot(new ddb$put_item_STAR_());
            const__56.setMeta((IPersistentMap)const__58);
            const__56.bindRoot(new ddb$get_item_STAR_());
            const__59.setMeta((IPersistentMap)const__61);
            // Last operation var. The data-to-object methods added next cover the request classes
            // these operations take, such as DeleteItemRequest and DescribeTableRequest.
            const__59.bindRoot(new ddb$delete_item());
            ((MultiFn)const__62.getRawRoot()).addMethod(const__65,(IFn)new ddb$fn__5849());
            ((MultiFn)const__62.getRawRoot()).addMethod(const__67,(IFn)new ddb$fn__5851());
            ((MultiFn)const__62.getRawRoot()).addMethod(const__69,(IFn)new ddb$fn__5853());
            ((MultiFn)const__62.getRawRoot()).addMethod(const__71,(IFn)new ddb$fn__5855());
            ((MultiFn)const__62.getRawRoot()).addMethod(const__72,(IFn)new ddb$fn__5857());
            ((MultiFn)const__62.getRawRoot()).addMethod(const__73,(IFn)new ddb$fn__5859());
            ((MultiFn)const__62.getRawRoot()).addMethod(const__74,(IFn)new ddb$fn__5861());
            ((MultiFn)const__62.getRawRoot()).addMethod(const__77,(IFn)new ddb$fn__5863());
            ((MultiFn)const__62.getRawRoot()).addMethod(const__79,(IFn)new ddb$fn__5865());
            ((MultiFn)const__62.getRawRoot()).addMethod(const__81,(IFn)new ddb$fn__5867());
            ((MultiFn)const__62.getRawRoot()).addMethod(const__83,(IFn)new ddb$fn__5869());
            ((MultiFn)const__62.getRawRoot()).addMethod(const__85,(IFn)new ddb$fn__5871());
            ((MultiFn)const__62.getRawRoot()).addMethod(const__87,(IFn)new ddb$fn__5873());
            ((MultiFn)const__62.getRawRoot()).addMethod(const__88,(IFn)new ddb$fn__5875());
            ((MultiFn)const__62.getRawRoot()).addMethod(const__90,(IFn)new ddb$fn__5877());
            ((MultiFn)const__62.getRawRoot()).addMethod(const__92,(IFn)new ddb$fn__5879());
            ((IFn)const__93.getRawRoot()).invoke(const__94,const__95.getRawRoot(),RT.map(new Object[]{const__96,new ddb$fn__5881()}));
            ((IFn)const__93.getRawRoot()).invoke(const__97,const__95.getRawRoot(),RT.map(new Object[]{const__96,new ddb$fn__5885()}));
            ((IFn)const__93.getRawRoot()).invoke(const__98,const__95.getRawRoot(),RT.map(new Object[]{const__96,new ddb$fn__5891()}));
            ((IFn)const__93.getRawRoot()).invoke(const__23,const__95.getRawRoot(),RT.map(new Object[]{const__96,new ddb$fn__5897()}));
            ((IFn)const__93.getRawRoot()).invoke(const__14,const__95.getRawRoot(),RT.map(new Object[]{const__96,new ddb$fn__5903()}));
            ((IFn)const__93.getRawRoot()).invoke(const__27,const__95.getRawRoot(),RT.map(new Object[]{const__96,new ddb$fn__5913()}));
            ((IFn)const__93.getRawRoot()).invoke(const__99,const__95.getRawRoot(),RT.map(new Object[]{const__96,new ddb$fn__5919()}));
            ((IFn)const__93.getRawRoot()).invoke(const__100,const__95.getRawRoot(),RT.map(new Object[]{const__96,new ddb$fn__5923()}));
            ((IFn)const__93.getRawRoot()).invoke(const__101,const__95.getRawRoot(),RT.map(new Object[]{const__96,new ddb$fn__5927()}));
            ((IFn)const__93.getRawRoot()).invoke(const__102,const__95.getRawRoot(),RT.map(new Object[]{const__96,new ddb$fn__5943()}));
            ((IFn)const__93.getRawRoot()).invoke(const__103,const__95.getRawRoot(),RT.map(new Object[]{const__96,new ddb$fn__5953()}));
            ((IFn)const__93.getRawRoot()).invoke(const__80,const__95.getRawRoot(),RT.map(new Object[]{const__96,new ddb$fn__5957()}));
            ((IFn)const__93.getRawRoot()).invoke(const__82,const__95.getRawRoot(),RT.map(new Object[]{const__96,new ddb$fn__5963()}));
            // The 13 extend calls above give each listed model class a map of {:object-to-data fn}
            // for the ObjectToData protocol. Extending the same class again would replace its
            // earlier map. Several of those classes come from fields set for the property section,
            // for example GetItemResult (const__23) and AttributeValue (const__14).
            const__104.setMeta((IPersistentMap)const__106);
            // log-errors is bound after every extend call, so its root stays unbound while the
            // conversion registrations run.
            const__104.bindRoot(new ddb$log_errors());
            const__107.setMeta((IPersistentMap)const__109);
            // Arglist [ddb-client request], taken from const__109.
            const__107.bindRoot(new ddb$put_item());
            const__110.setMeta((IPersistentMap)const__112);
            const__110.bindRoot(new ddb$get_item());
            const__113.setMeta((IPersistentMap)const__115);
            const__113.bindRoot(new ddb$create_item());
            const__116.setMeta((IPersistentMap)const__118);
            // deattr and deitem each take one argument, m, according to their metadata.
            const__116.bindRoot(new ddb$deattr());
            const__119.setMeta((IPersistentMap)const__121);
            const__119.bindRoot(new ddb$deitem());
            const__122.setMeta((IPersistentMap)const__124);
            // create-key takes one argument, k. It is the last binding, so the namespace is
            // complete only after this line.
            const__122.bindRoot(new ddb$create_key());
   }
   /**
    * Fills const__0 through const__99. The static block calls it before __init1, and the two share
    * data only through the static fields.
    */
   public static void __init0(){
   try{
      // RT.var finds the var by namespace and name, or creates it, and returns it. Its root is not
      // read here.
      const__0 = (Var)RT.var("clojure.core","in-ns");
      const__1 = Symbol.intern(null, "torvania.ddb");
      const__2 = (Var)RT.var("clojure.core","*warn-on-reflection*");
      // RT.var interns by qualified name, so this field already refers to torvania.ddb/client
      // before in-ns runs in load().
      const__3 = (Var)RT.var("torvania.ddb","client");
      const__4 = (Keyword)RT.keyword(null, "arglists");
      // The two argument lists [creds] and [creds config]. Each vector carries a :tag of the
      // client class as a type hint; const__6 holds the same list under :arglists.
      const__5 = PersistentList.create(Arrays.asList(new Object[]{((IObj)RT.vector(new Object[]{Symbol.intern(null, "creds")})).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword(null, "tag"), Symbol.intern(null, "com.amazonaws.services.dynamodb.AmazonDynamoDBClient")})), ((IObj)RT.vector(new Object[]{Symbol.intern(null, "creds"), Symbol.intern(null, "config")})).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword(null, "tag"), Symbol.intern(null, "com.amazonaws.services.dynamodb.AmazonDynamoDBClient")}))}));
      // The metadata for client: a one-entry map from :arglists to the two-arity list, with the
      // same tags as const__5.
      const__6 = (AFn)RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{((IObj)RT.vector(new Object[]{Symbol.intern(null, "creds")})).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword(null, "tag"), Symbol.intern(null, "com.amazonaws.services.dynamodb.AmazonDynamoDBClient")})), ((IObj)RT.vector(new Object[]{Symbol.intern(null, "creds"), Symbol.intern(null, "config")})).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword(null, "tag"), Symbol.intern(null, "com.amazonaws.services.dynamodb.AmazonDynamoDBClient")}))}))});
      const__7 = (Var)RT.var("clojure.core","alter-var-root");
      // load() replaces this root five times with (assoc root key value). assoc on a nil root
      // yields a new map, and a repeated key keeps only the last value.
      const__8 = (Var)RT.var("torvania.datafy","map-property-types");
      const__9 = (Var)RT.var("clojure.core","assoc");
      // Class.forName loads and initializes the SDK class. If the class is absent,
      // ClassNotFoundException reaches the catch below, and class initialization fails.
      const__10 = Class.forName("com.amazonaws.services.dynamodb.model.PutItemRequest");
      const__11 = (Keyword)RT.keyword(null, "item");
      // Key [PutItemRequest :item] for map-property-types. Its value, const__15, says that
      // property is a map from String to AttributeValue.
      const__12 = (AFn)RT.vector(new Object[]{Class.forName("com.amazonaws.services.dynamodb.model.PutItemRequest"), RT.keyword(null, "item")});
      const__13 = Class.forName("java.lang.String");
      const__14 = Class.forName("com.amazonaws.services.dynamodb.model.AttributeValue");
      const__15 = (AFn)RT.vector(new Object[]{Class.forName("java.lang.String"), Class.forName("com.amazonaws.services.dynamodb.model.AttributeValue")});
      // load() registers one property-to-object method for each key it adds to map-property-types,
      // using a separately built but equal dispatch vector.
      const__16 = (Var)RT.var("torvania.datafy","property-to-object");
      // Equal to const__12, though built separately. MultiFn matches dispatch values by equality,
      // so this method answers the value [PutItemRequest :item].
      const__17 = (AFn)RT.vector(new Object[]{Class.forName("com.amazonaws.services.dynamodb.model.PutItemRequest"), RT.keyword(null, "item")});
      const__18 = (Keyword)RT.keyword(null, "expected");
      // [PutItemRequest :expected] maps to [String ExpectedAttributeValue] through const__21.
      const__19 = (AFn)RT.vector(new Object[]{Class.forName("com.amazonaws.services.dynamodb.model.PutItemRequest"), RT.keyword(null, "expected")});
      const__20 = Class.forName("com.amazonaws.services.dynamodb.model.ExpectedAttributeValue");
      const__21 = (AFn)RT.vector(new Object[]{Class.forName("java.lang.String"), Class.forName("com.amazonaws.services.dynamodb.model.ExpectedAttributeValue")});
      const__22 = (AFn)RT.vector(new Object[]{Class.forName("com.amazonaws.services.dynamodb.model.PutItemRequest"), RT.keyword(null, "expected")});
      const__23 = Class.forName("com.amazonaws.services.dynamodb.model.GetItemResult");
      // [GetItemResult :item] maps to [String AttributeValue]. The property entries cover five
      // keys in all: three maps of AttributeValue and two of ExpectedAttributeValue.
      const__24 = (AFn)RT.vector(new Object[]{Class.forName("com.amazonaws.services.dynamodb.model.GetItemResult"), RT.keyword(null, "item")});
      const__25 = (AFn)RT.vector(new Object[]{Class.forName("java.lang.String"), Class.forName("com.amazonaws.services.dynamodb.model.AttributeValue")});
      const__26 = (AFn)RT.vector(new Object[]{Class.forName("com.amazonaws.services.dynamodb.model.GetItemResult"), RT.keyword(null, "item")});
      const__27 = Class.forName("com.amazonaws.services.dynamodb.model.DeleteItemResult");
      const__28 = (Keyword)RT.keyword(null, "attributes");
      // [DeleteItemResult :attributes] is the only key that uses the :attributes property.
      const__29 = (AFn)RT.vector(new Object[]{Class.forName("com.amazonaws.services.dynamodb.model.DeleteItemResult"), RT.keyword(null, "attributes")});
      const__30 = (AFn)RT.vector(new Object[]{Class.forName("java.lang.String"), Class.forName("com.amazonaws.services.dynamodb.model.AttributeValue")});
      const__31 = (AFn)RT.vector(new Object[]{Class.forName("com.amazonaws.services.dynamodb.model.DeleteItemResult"), RT.keyword(null, "attributes")});
      const__32 = Class.forName("com.amazonaws.services.dynamodb.model.DeleteItemRequest");
      // [DeleteItemRequest :expected] maps to [String ExpectedAttributeValue] through const__34,
      // the same shape as PutItemRequest's :expected.
      const__33 = (AFn)RT.vector(new Object[]{Class.forName("com.amazonaws.services.dynamodb.model.DeleteItemRequest"), RT.keyword(null, "expected")});
      const__34 = (AFn)RT.vector(new Object[]{Class.forName("java.lang.String"), Class.forName("com.amazonaws.services.dynamodb.model.ExpectedAttributeValue")});
      const__35 = (AFn)RT.vector(new Object[]{Class.forName("com.amazonaws.services.dynamodb.model.DeleteItemRequest"), RT.keyword(null, "expected")});
      const__36 = (Var)RT.var("torvania.ddb","list-tables");
      // One arglist, [o x1], with o hinted as AmazonDynamoDBClient. The same shape is repeated for
      // all eight operation vars.
      const__37 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{((IObj)Symbol.intern(null, "o")).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword(null, "tag"), Symbol.intern(null, "com.amazonaws.services.dynamodb.AmazonDynamoDBClient")})), Symbol.intern(null, "x1")})}));
      // :related-class. In each operation var's metadata it maps to the client class object,
      // const__39.
      const__38 = (Keyword)RT.keyword(null, "related-class");
      const__39 = Class.forName("com.amazonaws.services.dynamodb.AmazonDynamoDBClient");
      // Metadata for list-tables. Each of the other seven operation vars gets an equal, separately
      // built map.
      const__40 = (AFn)RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{((IObj)Symbol.intern(null, "o")).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword(null, "tag"), Symbol.intern(null, "com.amazonaws.services.dynamodb.AmazonDynamoDBClient")})), Symbol.intern(null, "x1")})})), RT.keyword(null, "related-class"), Class.forName("com.amazonaws.services.dynamodb.AmazonDynamoDBClient")});
      const__41 = (Var)RT.var("torvania.ddb","create-table");
      const__42 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{((IObj)Symbol.intern(null, "o")).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword(null, "tag"), Symbol.intern(null, "com.amazonaws.services.dynamodb.AmazonDynamoDBClient")})), Symbol.intern(null, "x1")})}));
      const__43 = (AFn)RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{((IObj)Symbol.intern(null, "o")).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword(null, "tag"), Symbol.intern(null, "com.amazonaws.services.dynamodb.AmazonDynamoDBClient")})), Symbol.intern(null, "x1")})})), RT.keyword(null, "related-class"), Class.forName("com.amazonaws.services.dynamodb.AmazonDynamoDBClient")});
      const__44 = (Var)RT.var("torvania.ddb","update-table");
      const__45 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{((IObj)Symbol.intern(null, "o")).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword(null, "tag"), Symbol.intern(null, "com.amazonaws.services.dynamodb.AmazonDynamoDBClient")})), Symbol.intern(null, "x1")})}));
      const__46 = (AFn)RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{((IObj)Symbol.intern(null, "o")).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword(null, "tag"), Symbol.intern(null, "com.amazonaws.services.dynamodb.AmazonDynamoDBClient")})), Symbol.intern(null, "x1")})})), RT.keyword(null, "related-class"), Class.forName("com.amazonaws.services.dynamodb.AmazonDynamoDBClient")});
      const__47 = (Var)RT.var("torvania.ddb","delete-table");
      const__48 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{((IObj)Symbol.intern(null, "o")).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword(null, "tag"), Symbol.intern(null, "com.amazonaws.services.dynamodb.AmazonDynamoDBClient")})), Symbol.intern(null, "x1")})}));
      const__49 = (AFn)RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{((IObj)Symbol.intern(null, "o")).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword(null, "tag"), Symbol.intern(null, "com.amazonaws.services.dynamodb.AmazonDynamoDBClient")})), Symbol.intern(null, "x1")})})), RT.keyword(null, "related-class"), Class.forName("com.amazonaws.services.dynamodb.AmazonDynamoDBClient")});
      const__50 = (Var)RT.var("torvania.ddb","describe-table");
      const__51 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{((IObj)Symbol.intern(null, "o")).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword(null, "tag"), Symbol.intern(null, "com.amazonaws.services.dynamodb.AmazonDynamoDBClient")})), Symbol.intern(null, "x1")})}));
      const__52 = (AFn)RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{((IObj)Symbol.intern(null, "o")).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword(null, "tag"), Symbol.intern(null, "com.amazonaws.services.dynamodb.AmazonDynamoDBClient")})), Symbol.intern(null, "x1")})})), RT.keyword(null, "related-class"), Class.forName("com.amazonaws.services.dynamodb.AmazonDynamoDBClient")});
      // The var name keeps its trailing star, put-item*.
      const__53 = (Var)RT.var("torvania.ddb","put-item*");
      const__54 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{((IObj)Symbol.intern(null, "o")).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword(null, "tag"), Symbol.intern(null, "com.amazonaws.services.dynamodb.AmazonDynamoDBClient")})), Symbol.intern(null, "x1")})}));
      const__55 = (AFn)RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{((IObj)Symbol.intern(null, "o")).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword(null, "tag"), Symbol.intern(null, "com.amazonaws.services.dynamodb.AmazonDynamoDBClient")})), Symbol.intern(null, "x1")})})), RT.keyword(null, "related-class"), Class.forName("com.amazonaws.services.dynamodb.AmazonDynamoDBClient")});
      const__56 = (Var)RT.var("torvania.ddb","get-item*");
      const__57 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{((IObj)Symbol.intern(null, "o")).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword(null, "tag"), Symbol.intern(null, "com.amazonaws.services.dynamodb.AmazonDynamoDBClient")})), Symbol.intern(null, "x1")})}));
      const__58 = (AFn)RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{((IObj)Symbol.intern(null, "o")).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword(null, "tag"), Symbol.intern(null, "com.amazonaws.services.dynamodb.AmazonDynamoDBClient")})), Symbol.intern(null, "x1")})})), RT.keyword(null, "related-class"), Class.forName("com.amazonaws.services.dynamodb.AmazonDynamoDBClient")});
      const__59 = (Var)RT.var("torvania.ddb","delete-item");
      const__60 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{((IObj)Symbol.intern(null, "o")).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword(null, "tag"), Symbol.intern(null, "com.amazonaws.services.dynamodb.AmazonDynamoDBClient")})), Symbol.intern(null, "x1")})}));
      const__61 = (AFn)RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{((IObj)Symbol.intern(null, "o")).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword(null, "tag"), Symbol.intern(null, "com.amazonaws.services.dynamodb.AmazonDynamoDBClient")})), Symbol.intern(null, "x1")})})), RT.keyword(null, "related-class"), Class.forName("com.amazonaws.services.dynamodb.AmazonDynamoDBClient")});
      // data-to-object is a multimethod in torvania.datafy, and its dispatch values are the [:map
      // class] and [:atom class] vectors defined below.
      const__62 = (Var)RT.var("torvania.datafy","data-to-object");
      const__63 = (Keyword)RT.keyword(null, "map");
      const__64 = Class.forName("com.amazonaws.services.dynamodb.model.UpdateTableRequest");
      // Dispatch value [:map UpdateTableRequest]. Most data-to-object keys pair :map with a model
      // class.
      const__65 = (AFn)RT.vector(new Object[]{RT.keyword(null, "map"), Class.forName("com.amazonaws.services.dynamodb.model.UpdateTableRequest")});
      const__66 = Class.forName("com.amazonaws.services.dynamodb.model.GetItemRequest");
      const__67 = (AFn)RT.vector(new Object[]{RT.keyword(null, "map"), Class.forName("com.amazonaws.services.dynamodb.model.GetItemRequest")});
      const__68 = Class.forName("com.amazonaws.services.dynamodb.model.ListTablesRequest");
      const__69 = (AFn)RT.vector(new Object[]{RT.keyword(null, "map"), Class.forName("com.amazonaws.services.dynamodb.model.ListTablesRequest")});
      const__70 = Class.forName("com.amazonaws.services.dynamodb.model.CreateTableRequest");
      const__71 = (AFn)RT.vector(new Object[]{RT.keyword(null, "map"), Class.forName("com.amazonaws.services.dynamodb.model.CreateTableRequest")});
      const__72 = (AFn)RT.vector(new Object[]{RT.keyword(null, "map"), Class.forName("com.amazonaws.services.dynamodb.model.PutItemRequest")});
      const__73 = (AFn)RT.vector(new Object[]{RT.keyword(null, "map"), Class.forName("com.amazonaws.services.dynamodb.model.ExpectedAttributeValue")});
      const__74 = (AFn)RT.vector(new Object[]{RT.keyword(null, "map"), Class.forName("com.amazonaws.services.dynamodb.model.AttributeValue")});
      // :atom marks the two scalar targets, ReturnValue and ScalarAttributeType, whereas the rest
      // use :map.
      const__75 = (Keyword)RT.keyword(null, "atom");
      const__76 = Class.forName("com.amazonaws.services.dynamodb.model.ReturnValue");
      // [:atom ReturnValue] is one of the two :atom dispatch values.
      const__77 = (AFn)RT.vector(new Object[]{RT.keyword(null, "atom"), Class.forName("com.amazonaws.services.dynamodb.model.ReturnValue")});
      const__78 = Class.forName("com.amazonaws.services.dynamodb.model.ProvisionedThroughput");
      const__79 = (AFn)RT.vector(new Object[]{RT.keyword(null, "map"), Class.forName("com.amazonaws.services.dynamodb.model.ProvisionedThroughput")});
      const__80 = Class.forName("com.amazonaws.services.dynamodb.model.KeySchema");
      const__81 = (AFn)RT.vector(new Object[]{RT.keyword(null, "map"), Class.forName("com.amazonaws.services.dynamodb.model.KeySchema")});
      const__82 = Class.forName("com.amazonaws.services.dynamodb.model.KeySchemaElement");
      const__83 = (AFn)RT.vector(new Object[]{RT.keyword(null, "map"), Class.forName("com.amazonaws.services.dynamodb.model.KeySchemaElement")});
      const__84 = Class.forName("com.amazonaws.services.dynamodb.model.ScalarAttributeType");
      // [:atom ScalarAttributeType] is the second :atom dispatch value; the other is const__77.
      const__85 = (AFn)RT.vector(new Object[]{RT.keyword(null, "atom"), Class.forName("com.amazonaws.services.dynamodb.model.ScalarAttributeType")});
      const__86 = Class.forName("com.amazonaws.services.dynamodb.model.Key");
      const__87 = (AFn)RT.vector(new Object[]{RT.keyword(null, "map"), Class.forName("com.amazonaws.services.dynamodb.model.Key")});
      // [:map DeleteItemRequest] reuses the class object from const__32 by name lookup rather than
      // by that field.
      const__88 = (AFn)RT.vector(new Object[]{RT.keyword(null, "map"), Class.forName("com.amazonaws.services.dynamodb.model.DeleteItemRequest")});
      const__89 = Class.forName("com.amazonaws.services.dynamodb.model.DeleteTableRequest");
      const__90 = (AFn)RT.vector(new Object[]{RT.keyword(null, "map"), Class.forName("com.amazonaws.services.dynamodb.model.DeleteTableRequest")});
      const__91 = Class.forName("com.amazonaws.services.dynamodb.model.DescribeTableRequest");
      const__92 = (AFn)RT.vector(new Object[]{RT.keyword(null, "map"), Class.forName("com.amazonaws.services.dynamodb.model.DescribeTableRequest")});
      // Called as (extend class protocol {:object-to-data fn}), so each call adds implementations
      // for one class.
      const__93 = (Var)RT.var("clojure.core","extend");
      // UpdateTableResult is the first class that load() extends with ObjectToData.
      const__94 = Class.forName("com.amazonaws.services.dynamodb.model.UpdateTableResult");
      // ObjectToData is a protocol var in torvania.datafy. extend is given its root value, and
      // :object-to-data names the protocol method being implemented.
      const__95 = (Var)RT.var("torvania.datafy","ObjectToData");
      const__96 = (Keyword)RT.keyword(null, "object-to-data");
      const__97 = Class.forName("com.amazonaws.services.dynamodb.model.ListTablesResult");
      const__98 = Class.forName("com.amazonaws.services.dynamodb.model.PutItemResult");
      // DeleteTableResult is one of the thirteen classes that load() extends. The remaining class
      // constants are set in __init1.
      const__99 = Class.forName("com.amazonaws.services.dynamodb.model.DeleteTableResult");
   }
   catch(Throwable e){
      throw rethrow(e);
   }
   }
   /**
    * Fills const__100 through const__124. The static block runs it after __init0 and before
    * load().
    */
   public static void __init1(){
   try{
      // DescribeTableResult, TableDescription, ProvisionedThroughputDescription and
      // CreateTableResult are each extended with ObjectToData in load().
      const__100 = Class.forName("com.amazonaws.services.dynamodb.model.DescribeTableResult");
      const__101 = Class.forName("com.amazonaws.services.dynamodb.model.TableDescription");
      const__102 = Class.forName("com.amazonaws.services.dynamodb.model.ProvisionedThroughputDescription");
      const__103 = Class.forName("com.amazonaws.services.dynamodb.model.CreateTableResult");
      // log-errors has the variadic arglist [f & args].
      const__104 = (Var)RT.var("torvania.ddb","log-errors");
      // Equal to the :arglists value inside const__106.
      const__105 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "f"), Symbol.intern(null, "&"), Symbol.intern(null, "args")})}));
      const__106 = (AFn)RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "f"), Symbol.intern(null, "&"), Symbol.intern(null, "args")})}))});
      // put-item and get-item share the arglist [ddb-client request].
      const__107 = (Var)RT.var("torvania.ddb","put-item");
      const__108 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "ddb-client"), Symbol.intern(null, "request")})}));
      const__109 = (AFn)RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "ddb-client"), Symbol.intern(null, "request")})}))});
      const__110 = (Var)RT.var("torvania.ddb","get-item");
      const__111 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "ddb-client"), Symbol.intern(null, "request")})}));
      const__112 = (AFn)RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "ddb-client"), Symbol.intern(null, "request")})}))});
      // create-item, deattr and deitem all declare the single argument m.
      const__113 = (Var)RT.var("torvania.ddb","create-item");
      const__114 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "m")})}));
      const__115 = (AFn)RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "m")})}))});
      const__116 = (Var)RT.var("torvania.ddb","deattr");
      const__117 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "m")})}));
      const__118 = (AFn)RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "m")})}))});
      const__119 = (Var)RT.var("torvania.ddb","deitem");
      const__120 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "m")})}));
      const__121 = (AFn)RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "m")})}))});
      // create-key declares the single argument k, and its metadata map is the last field to be
      // filled.
      const__122 = (Var)RT.var("torvania.ddb","create-key");
      const__123 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "k")})}));
      const__124 = (AFn)RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "k")})}))});
   }
   catch(Throwable e){
      // Same handling as in __init0: the throwable propagates unchanged, and class initialization
      // fails.
      throw rethrow(e);
   }
   }

   // Rethrows any throwable unchecked, without wrapping it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is erased, so no check happens and the original throwable propagates as is.
      // Callers infer T as RuntimeException, so checked exceptions need no throws clause, and
      // writing throw rethrow(e) tells the compiler that control ends there.
      throw (T) thrown;
   }

}
