/*
 * Loads the torvania.index Clojure namespace into the runtime. A static initializer fills the
 * constant fields, then runs load() with the namespace and class loader bound for the current
 * thread. load() switches into the namespace and then, strictly in order, runs top-level forms and
 * binds var roots: node-building functions, the ITreeIter protocol with its dir-seq and seg-seq
 * methods, four comparator objects, search helpers, read and write handler maps merged from
 * torvania.fressian, segment-building and merge functions, two private constants and the with-log
 * macro. All shared state lives in the public static const__ fields, which __init0 and __init1
 * must fill before load() reads them.
 */
package torvania;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IObj;
import clojure.lang.IPersistentMap;
import clojure.lang.ISeq;
import clojure.lang.Keyword;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

import java.util.Arrays;

/**
 * Class initialization performs the whole namespace load, so it happens once for each class loader
 * that initializes this class. Callers reach the definitions through the vars by name, not through
 * these fields.
 */
public class index__init {
/**
 * Holds clojure.core/in-ns; load() calls its root function first so that every later intern lands
 * in torvania.index.
 */
public static Var const__0;
/**
 * The namespace symbol, carrying a metadata map with an :author entry, passed to in-ns.
 */
public static AFn const__1;
/**
 * The *warn-on-reflection* and *unchecked-math* vars, both set to true inside load().
 */
public static Var const__2;
public static Var const__3;
public static Var const__4;
public static Keyword const__5;
public static Object const__6;
public static AFn const__7;
public static Var const__8;
public static Object const__9;
public static AFn const__10;
public static Var const__11;
public static Object const__12;
public static AFn const__13;
public static Var const__14;
public static Var const__15;
public static Var const__16;
public static Keyword const__17;
/**
 * clojure.core/assert-same-protocol; it is called through Var.invoke rather than getRawRoot, which
 * still reaches the var's current root function.
 */
public static Var const__18;
/**
 * A list of the protocol method names dir-seq and seg-seq, each with arglists [iter], handed to
 * assert-same-protocol.
 */
public static ISeq const__19;
public static Var const__20;
public static Var const__21;
public static Keyword const__22;
public static AFn const__23;
public static Keyword const__24;
public static Object const__25;
public static AFn const__26;
public static Keyword const__27;
public static AFn const__28;
public static Keyword const__29;
public static Keyword const__30;
public static Keyword const__31;
public static Keyword const__32;
public static AFn const__33;
public static Keyword const__34;
public static Var const__35;
public static Var const__36;
public static Var const__37;
public static AFn const__38;
public static AFn const__39;
public static Keyword const__40;
public static AFn const__41;
public static AFn const__42;
public static Var const__43;
public static AFn const__44;
public static Var const__45;
public static Keyword const__46;
public static Object const__47;
public static AFn const__48;
public static Var const__49;
public static Object const__50;
public static AFn const__51;
public static Var const__52;
public static Object const__53;
public static AFn const__54;
public static Var const__55;
public static Object const__56;
public static AFn const__57;
public static Var const__58;
public static Object const__59;
public static Keyword const__60;
public static AFn const__61;
public static Var const__62;
public static Object const__63;
public static AFn const__64;
public static Var const__65;
public static Object const__66;
public static AFn const__67;
public static Var const__68;
public static Object const__69;
public static AFn const__70;
public static Var const__71;
public static Object const__72;
public static AFn const__73;
public static Var const__74;
public static Object const__75;
public static AFn const__76;
public static Var const__77;
public static Var const__78;
public static Object const__79;
public static Object const__80;
public static AFn const__81;
public static Object const__82;
public static Object const__83;
public static AFn const__84;
public static Object const__85;
public static Object const__86;
public static AFn const__87;
public static Var const__88;
public static Var const__89;
public static Object const__90;
public static AFn const__91;
public static Object const__92;
public static AFn const__93;
public static Object const__94;
public static AFn const__95;
public static Var const__96;
public static Object const__97;
public static AFn const__98;
public static Var const__99;
public static Object const__100;
public static Keyword const__101;
public static Object const__102;
public static AFn const__103;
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
public static Keyword const__120;
public static AFn const__121;
public static Object const__122;
public static Var const__123;
public static AFn const__124;
public static Object const__125;
public static Var const__126;
public static Object const__127;
public static AFn const__128;
public static Var const__129;
public static Object const__130;
public static AFn const__131;
public static Var const__132;
public static Object const__133;
public static AFn const__134;
public static Var const__135;
public static Object const__136;
public static AFn const__137;
public static Var const__138;
public static Object const__139;
public static AFn const__140;
public static Var const__141;
public static Object const__142;
public static AFn const__143;
public static Var const__144;
public static Object const__145;
public static AFn const__146;

// Builds the constants, then loads the namespace with its class loader pushed.
static
{
// Any failure while building constants or loading, including ClassNotFoundException from the
// Class.forName calls, ends up in the catch below and escapes class initialization.
try {
// Both init methods must complete before load(): load() dereferences nearly every const__ field,
// and a field left null would fail there with a NullPointerException.
__init0();
__init1();
// Pushes thread bindings for the current namespace and the loader of this class. Everything load()
// interns or reads through *ns* depends on that binding.
clojure.lang.Compiler.pushNSandLoader(Class.forName("torvania.index__init").getClassLoader());
try {
load();
} finally {
// Pops exactly the frame pushed above, even when load() throws, so the thread's bindings are left
// as they were before initialization.
Var.popThreadBindings();
}
} catch (Throwable undeclared$) {
// rethrow$ never returns; the throw keyword only satisfies Java's flow analysis.
throw rethrow$(undeclared$);
}
}

/**
 * Runs every top-level definition of the namespace in source order. Var roots are bound one after
 * another, so a top-level call here only sees vars bound earlier in this method. Function bodies
 * resolve vars when they are called, so they see every definition.
 */
public static void load(){
((IFn)const__0.getRawRoot()).invoke(const__1);
// Runs the namespace's loading function right after the switch into torvania.index and before any
// definition below.
new index$loading__4784__auto__().invoke();
// Var.set only works on a var with a thread binding and throws otherwise. These two calls rely on
// the bindings pushed in the static block, and the values last only until that frame is popped.
const__2.set(Boolean.TRUE);
const__3.set(Boolean.TRUE);
// Each new index$fn__N().invoke() evaluates one top-level form at this exact point, so its effects
// fall between the definitions around it.
new index$fn__3358().invoke();
new index$fn__3360().invoke();
{
	// The pattern used for each function definition below: metadata (arglists and, for some,
	// :private) goes onto the var first, then the function object becomes the root. Here the
	// arglists are [es as vs ts ops], type-hinted longs, ints, longs and booleans.
	const__4.setMeta((IPersistentMap)const__7);
	const__4.bindRoot(new index$transposed_data());
}
// Another top-level form, evaluated between the transposed-data and root-node definitions.
new index$fn__3373().invoke();
{
	const__8.setMeta((IPersistentMap)const__10);
	// root-node takes [keydata dirids], with dirids hinted as an object array.
	const__8.bindRoot(new index$root_node());
}
new index$fn__3379().invoke();
{
	const__11.setMeta((IPersistentMap)const__13);
	// dir-node takes [keydata segids offsets counts], with segids hinted as an object array.
	const__11.bindRoot(new index$dir_node());
}
new index$fn__3389().invoke();
((IFn)const__14.getRawRoot()).invoke(const__15, const__16.getRawRoot(), const__17, null);
// Checks that the method names dir-seq and seg-seq can be interned as this protocol's methods
// before the protocol map is installed.
const__18.invoke(const__15, const__19);
((IFn)const__20.getRawRoot()).invoke(const__15, const__21.getRawRoot(), ((IFn)const__16.getRawRoot()).invoke(const__26, const__27, const__28, const__29, const__15, const__30, const__33, const__34, RT.map(new Object[]{((IFn) const__35.getRawRoot()).invoke(const__36.get(), ((IFn) const__37.getRawRoot()).invoke(const__38, ((IFn)const__21.getRawRoot()).invoke(const__39, RT.map(new Object[]{const__40, const__15})))), new index$fn__3392(), ((IFn) const__35.getRawRoot()).invoke(const__36.get(), ((IFn) const__37.getRawRoot()).invoke(const__41, ((IFn)const__21.getRawRoot()).invoke(const__42, RT.map(new Object[]{const__40, const__15})))), new index$fn__3403()})));
((IFn)const__43.getRawRoot()).invoke(const__15.getRawRoot());
// Three more top-level forms run in order, before the comparator vars are bound, so they cannot
// read those vars' roots during evaluation.
new index$fn__3414().invoke();
new index$fn__3470().invoke();
new index$fn__3472().invoke();
{
	// The four comparator vars eavt-cmpi, avet-cmpi, aevt-cmpi and raet-cmpi are bound to reify
	// instances. Each reify is built with null metadata and then given a map holding only a :line
	// entry. These vars get no setMeta call, so they carry no arglists or :private flag.
	const__45.bindRoot(((IObj)new index$reify__3474(null)).withMeta((IPersistentMap)const__48));
	const__49.bindRoot(((IObj)new index$reify__3476(null)).withMeta((IPersistentMap)const__51));
	const__52.bindRoot(((IObj)new index$reify__3478(null)).withMeta((IPersistentMap)const__54));
	const__55.bindRoot(((IObj)new index$reify__3480(null)).withMeta((IPersistentMap)const__57));
}
{
	// btree-search and binary-search both take [coll k cmp] and are marked :private.
	const__58.setMeta((IPersistentMap)const__61);
	const__58.bindRoot(new index$btree_search());
}
{
	const__62.setMeta((IPersistentMap)const__64);
	const__62.bindRoot(new index$binary_search());
}
{
	// indexed-binary-search is the only search helper here not marked :private. Its arglist [tdata
	// k cmpi] is hinted TransposedData and IndexedComparator, and the whole vector is tagged long,
	// which declares a primitive long return.
	const__65.setMeta((IPersistentMap)const__67);
	const__65.bindRoot(new index$indexed_binary_search());
}
{
	// ibtree-search also returns long and hints cmp as IBinarySearch, while ibinary-search hints
	// coll as java.util.List. Both are private.
	const__68.setMeta((IPersistentMap)const__70);
	const__68.bindRoot(new index$ibtree_search());
}
{
	const__71.setMeta((IPersistentMap)const__73);
	const__71.bindRoot(new index$ibinary_search());
}
// A top-level form that runs after the search helpers are bound and before lookup-index.
new index$fn__3487().invoke();
{
	const__74.setMeta((IPersistentMap)const__76);
	// lookup-index is public and takes [lookup cmpi rootid].
	const__74.bindRoot(new index$lookup_index());
}
// common-write-handlers is merge applied to the current root of
// torvania.fressian/user-write-handlers and a map keyed by the TransposedData, RootNode and
// DirNode classes. Each class maps to a one-entry map from a tag string to a reify handler. merge
// lets these entries replace same-class entries from the user map. The user map is read once,
// here, so later changes to that var do not reach this value.
const__77.bindRoot(((IFn)const__21.getRawRoot()).invoke(const__78.getRawRoot(), RT.map(new Object[]{const__79, RT.map(new Object[]{"index-tdata", ((IObj)new index$reify__3520(null)).withMeta((IPersistentMap)const__81)}), const__82, RT.map(new Object[]{"index-root-node", ((IObj)new index$reify__3522(null)).withMeta((IPersistentMap)const__84)}), const__85, RT.map(new Object[]{"index-dir-node", ((IObj)new index$reify__3524(null)).withMeta((IPersistentMap)const__87)})})));
// index-read-handlers merges user-read-handlers with handlers keyed directly by tag string. The
// strings "index-tdata", "index-root-node" and "index-dir-node" match the tags on the write side,
// which lets values written with common-write-handlers be read back into the same three types.
const__88.bindRoot(((IFn)const__21.getRawRoot()).invoke(const__89.getRawRoot(), RT.map(new Object[]{"index-tdata", ((IObj)new index$reify__3526(null)).withMeta((IPersistentMap)const__91), "index-root-node", ((IObj)new index$reify__3528(null)).withMeta((IPersistentMap)const__93), "index-dir-node", ((IObj)new index$reify__3530(null)).withMeta((IPersistentMap)const__95)})));
{
	const__96.setMeta((IPersistentMap)const__98);
	// index-ref-key-name takes [cs].
	const__96.bindRoot(new index$index_ref_key_name());
}
{
	const__99.setMeta((IPersistentMap)const__103);
	// fress is private, takes [val handlers], and its var is tagged with the java.nio.ByteBuffer
	// class, so callers compiled against it treat the result as a ByteBuffer without reflection.
	const__99.bindRoot(new index$fress());
}
{
	const__104.setMeta((IPersistentMap)const__106);
	// transpose takes [data] and is tagged TransposedData, like the hint on
	// indexed-binary-search's tdata.
	const__104.bindRoot(new index$transpose());
}
{
	const__107.setMeta((IPersistentMap)const__109);
	// write-vals takes [cs vmap]; init-index and find-index-root-id below each take [cstore].
	const__107.bindRoot(new index$write_vals());
}
{
	const__110.setMeta((IPersistentMap)const__112);
	const__110.bindRoot(new index$init_index());
}
{
	const__113.setMeta((IPersistentMap)const__115);
	const__113.bindRoot(new index$find_index_root_id());
}
{
	const__116.setMeta((IPersistentMap)const__118);
	// load-index takes [olookup index-root-id].
	const__116.bindRoot(new index$load_index());
}
{
	const__119.setMeta((IPersistentMap)const__121);
	// SEG_BYTES_TARGET is bound to the boxed Long 16000, with metadata {:const true :private
	// true}. Clojure inlines :const values where they are read, so rebinding this var later does
	// not change code that already read it.
	const__119.bindRoot(const__122);
}
{
	const__123.setMeta((IPersistentMap)const__124);
	// SEGS_PER_DIR is bound to the boxed Long 3000. It uses the same :const and :private metadata
	// but its own map instance.
	const__123.bindRoot(const__125);
}
{
	const__126.setMeta((IPersistentMap)const__128);
	// with-log takes [name & body]. The root must be bound before setMacro marks the var, and as a
	// macro function it also receives the implicit &form and &env arguments ahead of those.
	const__126.bindRoot(new index$with_log());
}
((Var)const__126).setMacro();
{
	const__129.setMeta((IPersistentMap)const__131);
	// build-one-seg [data cnt write-handlers], build-psegs [cstore data es write-handlers] and
	// build-segs [cstore data es retractions partfn write-handlers] are all private.
	const__129.bindRoot(new index$build_one_seg());
}
{
	const__132.setMeta((IPersistentMap)const__134);
	const__132.bindRoot(new index$build_psegs());
}
{
	const__135.setMeta((IPersistentMap)const__137);
	const__135.bindRoot(new index$build_segs());
}
{
	const__138.setMeta((IPersistentMap)const__140);
	// merge-data is private and takes [cmp ds1 ds2], with cmp hinted Comparator.
	const__138.bindRoot(new index$merge_data());
}
{
	const__141.setMeta((IPersistentMap)const__143);
	// merge-one-index is private and takes eleven parameters, ending in filter-retractions?,
	// as-of-t and idx.
	const__141.bindRoot(new index$merge_one_index());
}
{
	const__144.setMeta((IPersistentMap)const__146);
	// merge-db is public and takes [cstore olookup db as-of-t] with db hinted Db. It is the last
	// definition, so all vars above are bound before load() returns.
	const__144.bindRoot(new index$merge_db());
}
}

/**
 * Fills const__0 through const__99. RT.var finds or creates the named namespace and var, so these
 * lookups succeed even for vars that load() has not bound yet.
 */
public static void __init0(){
try {
const__0 = (Var)RT.var("clojure.core", "in-ns");
// withMeta returns a new symbol carrying the map. Symbol.intern by itself returns a plain symbol
// without it.
const__1 = (AFn)((IObj)Symbol.intern(null, "torvania.index")).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword(null, "author"), "Alex Example"}));
const__2 = (Var)RT.var("clojure.core", "*warn-on-reflection*");
const__3 = (Var)RT.var("clojure.core", "*unchecked-math*");
const__4 = (Var)RT.var("torvania.index", "transposed-data");
const__5 = (Keyword)RT.keyword(null, "arglists");
// An arglists value made of one vector whose symbols carry :tag metadata naming primitive array
// types. The same structure is built again inside const__7, which is the map load() actually
// attaches.
const__6 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{((IObj)Symbol.intern(null, "es")).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword(null, "tag"), Symbol.intern(null, "longs")})), ((IObj)Symbol.intern(null, "as")).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword(null, "tag"), Symbol.intern(null, "ints")})), Symbol.intern(null, "vs"), ((IObj)Symbol.intern(null, "ts")).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword(null, "tag"), Symbol.intern(null, "longs")})), ((IObj)Symbol.intern(null, "ops")).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword(null, "tag"), Symbol.intern(null, "booleans")}))})}));
const__7 = (AFn)RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{((IObj)Symbol.intern(null, "es")).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword(null, "tag"), Symbol.intern(null, "longs")})), ((IObj)Symbol.intern(null, "as")).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword(null, "tag"), Symbol.intern(null, "ints")})), Symbol.intern(null, "vs"), ((IObj)Symbol.intern(null, "ts")).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword(null, "tag"), Symbol.intern(null, "longs")})), ((IObj)Symbol.intern(null, "ops")).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword(null, "tag"), Symbol.intern(null, "booleans")}))})}))});
const__8 = (Var)RT.var("torvania.index", "root-node");
const__9 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "keydata"), ((IObj)Symbol.intern(null, "dirids")).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword(null, "tag"), Symbol.intern(null, "objects")}))})}));
const__10 = (AFn)RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "keydata"), ((IObj)Symbol.intern(null, "dirids")).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword(null, "tag"), Symbol.intern(null, "objects")}))})}))});
const__11 = (Var)RT.var("torvania.index", "dir-node");
const__12 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "keydata"), ((IObj)Symbol.intern(null, "segids")).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword(null, "tag"), Symbol.intern(null, "objects")})), Symbol.intern(null, "offsets"), Symbol.intern(null, "counts")})}));
const__13 = (AFn)RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "keydata"), ((IObj)Symbol.intern(null, "segids")).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword(null, "tag"), Symbol.intern(null, "objects")})), Symbol.intern(null, "offsets"), Symbol.intern(null, "counts")})}))});
const__14 = (Var)RT.var("clojure.core", "alter-meta!");
// The ITreeIter var is shared by every protocol step in load(): alter-meta!, assert-same-protocol,
// alter-var-root, the :protocol entries and -reset-methods.
const__15 = (Var)RT.var("torvania.index", "ITreeIter");
const__16 = (Var)RT.var("clojure.core", "assoc");
const__17 = (Keyword)RT.keyword(null, "doc");
const__18 = (Var)RT.var("clojure.core", "assert-same-protocol");
const__19 = (ISeq)PersistentList.create(Arrays.asList(new Object[]{((IObj)Symbol.intern(null, "dir-seq")).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "iter")})}))})), ((IObj)Symbol.intern(null, "seg-seq")).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "iter")})}))}))}));
const__20 = (Var)RT.var("clojure.core", "alter-var-root");
const__21 = (Var)RT.var("clojure.core", "merge");
const__22 = (Keyword)RT.keyword(null, "on");
const__23 = Symbol.intern(null, "torvania.index.ITreeIter");
const__24 = (Keyword)RT.keyword(null, "on-interface");
// Class.forName initializes the ITreeIter interface class now, so it has to be loadable by this
// point. If it is not, the ClassNotFoundException goes through rethrow$.
const__25 = Class.forName("torvania.index.ITreeIter");
// The base protocol map {:on symbol :on-interface class} that load() assoc's the signatures and
// builders onto.
const__26 = (AFn)RT.map(new Object[]{RT.keyword(null, "on"), Symbol.intern(null, "torvania.index.ITreeIter"), RT.keyword(null, "on-interface"), Class.forName("torvania.index.ITreeIter")});
const__27 = (Keyword)RT.keyword(null, "sigs");
// The :sigs map. Each method keyword maps to its :doc string, :arglists ([iter]) and :name symbol.
const__28 = (AFn)RT.map(new Object[]{RT.keyword(null, "dir-seq"), RT.map(new Object[]{RT.keyword(null, "doc"), "Returns a seq of {:key key-datum :seg seg-uuid :count count} corresponding to each segment in the tree,\n                   starting at iter.", RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "iter")})})), RT.keyword(null, "name"), ((IObj)Symbol.intern(null, "dir-seq")).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "iter")})}))}))}), RT.keyword(null, "seg-seq"), RT.map(new Object[]{RT.keyword(null, "doc"), "Returns a seq of key data corresponding to each segment in the tree,\n                   starting at iter. Loads the segs as it goes.", RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "iter")})})), RT.keyword(null, "name"), ((IObj)Symbol.intern(null, "seg-seq")).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "iter")})}))}))})});
const__29 = (Keyword)RT.keyword(null, "var");
const__30 = (Keyword)RT.keyword(null, "method-map");
const__31 = (Keyword)RT.keyword(null, "seg-seq");
const__32 = (Keyword)RT.keyword(null, "dir-seq");
// The :method-map maps :seg-seq and :dir-seq each to itself.
const__33 = (AFn)RT.map(new Object[]{RT.keyword(null, "seg-seq"), RT.keyword(null, "seg-seq"), RT.keyword(null, "dir-seq"), RT.keyword(null, "dir-seq")});
const__34 = (Keyword)RT.keyword(null, "method-builders");
const__35 = (Var)RT.var("clojure.core", "intern");
const__36 = (Var)RT.var("clojure.core", "*ns*");
const__37 = (Var)RT.var("clojure.core", "with-meta");
// The seg-seq symbol with its arglists, interned in *ns* by the seg-seq method builder.
const__38 = (AFn)((IObj)Symbol.intern(null, "seg-seq")).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "iter")})}))}));
// Signature metadata for seg-seq. load() merges {:protocol ITreeIter} into it before attaching it
// to the interned var.
const__39 = (AFn)RT.map(new Object[]{RT.keyword(null, "doc"), "Returns a seq of key data corresponding to each segment in the tree,\n                   starting at iter. Loads the segs as it goes.", RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "iter")})})), RT.keyword(null, "name"), ((IObj)Symbol.intern(null, "seg-seq")).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "iter")})}))}))});
const__40 = (Keyword)RT.keyword(null, "protocol");
const__41 = (AFn)((IObj)Symbol.intern(null, "dir-seq")).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "iter")})}))}));
const__42 = (AFn)RT.map(new Object[]{RT.keyword(null, "doc"), "Returns a seq of {:key key-datum :seg seg-uuid :count count} corresponding to each segment in the tree,\n                   starting at iter.", RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "iter")})})), RT.keyword(null, "name"), ((IObj)Symbol.intern(null, "dir-seq")).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "iter")})}))}))});
const__43 = (Var)RT.var("clojure.core", "-reset-methods");
const__44 = Symbol.intern(null, "ITreeIter");
const__45 = (Var)RT.var("torvania.index", "eavt-cmpi");
const__46 = (Keyword)RT.keyword(null, "line");
// Each comparator var gets a boxed Integer paired with a {:line n} map. Only the map is used in
// load(), as metadata on the reify instance.
const__47 = 226;
const__48 = (AFn)RT.map(new Object[]{RT.keyword(null, "line"), 226});
const__49 = (Var)RT.var("torvania.index", "avet-cmpi");
const__50 = 265;
const__51 = (AFn)RT.map(new Object[]{RT.keyword(null, "line"), 265});
const__52 = (Var)RT.var("torvania.index", "aevt-cmpi");
const__53 = 304;
const__54 = (AFn)RT.map(new Object[]{RT.keyword(null, "line"), 304});
const__55 = (Var)RT.var("torvania.index", "raet-cmpi");
const__56 = 343;
const__57 = (AFn)RT.map(new Object[]{RT.keyword(null, "line"), 343});
const__58 = (Var)RT.var("torvania.index", "btree-search");
const__59 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "coll"), Symbol.intern(null, "k"), Symbol.intern(null, "cmp")})}));
const__60 = (Keyword)RT.keyword(null, "private");
// btree-search metadata also carries :private true, which limits resolving the var by name from
// other namespaces.
const__61 = (AFn)RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "coll"), Symbol.intern(null, "k"), Symbol.intern(null, "cmp")})})), RT.keyword(null, "private"), Boolean.TRUE});
const__62 = (Var)RT.var("torvania.index", "binary-search");
const__63 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "coll"), Symbol.intern(null, "k"), Symbol.intern(null, "cmp")})}));
const__64 = (AFn)RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "coll"), Symbol.intern(null, "k"), Symbol.intern(null, "cmp")})})), RT.keyword(null, "private"), Boolean.TRUE});
const__65 = (Var)RT.var("torvania.index", "indexed-binary-search");
const__66 = PersistentList.create(Arrays.asList(new Object[]{((IObj)RT.vector(new Object[]{((IObj)Symbol.intern(null, "tdata")).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword(null, "tag"), Symbol.intern(null, "TransposedData")})), Symbol.intern(null, "k"), ((IObj)Symbol.intern(null, "cmpi")).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword(null, "tag"), Symbol.intern(null, "IndexedComparator")}))})).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword(null, "tag"), Symbol.intern(null, "long")}))}));
const__67 = (AFn)RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{((IObj)RT.vector(new Object[]{((IObj)Symbol.intern(null, "tdata")).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword(null, "tag"), Symbol.intern(null, "TransposedData")})), Symbol.intern(null, "k"), ((IObj)Symbol.intern(null, "cmpi")).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword(null, "tag"), Symbol.intern(null, "IndexedComparator")}))})).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword(null, "tag"), Symbol.intern(null, "long")}))}))});
const__68 = (Var)RT.var("torvania.index", "ibtree-search");
const__69 = PersistentList.create(Arrays.asList(new Object[]{((IObj)RT.vector(new Object[]{Symbol.intern(null, "coll"), Symbol.intern(null, "k"), ((IObj)Symbol.intern(null, "cmp")).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword(null, "tag"), Symbol.intern(null, "IBinarySearch")}))})).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword(null, "tag"), Symbol.intern(null, "long")}))}));
const__70 = (AFn)RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{((IObj)RT.vector(new Object[]{Symbol.intern(null, "coll"), Symbol.intern(null, "k"), ((IObj)Symbol.intern(null, "cmp")).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword(null, "tag"), Symbol.intern(null, "IBinarySearch")}))})).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword(null, "tag"), Symbol.intern(null, "long")}))})), RT.keyword(null, "private"), Boolean.TRUE});
const__71 = (Var)RT.var("torvania.index", "ibinary-search");
const__72 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{((IObj)Symbol.intern(null, "coll")).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword(null, "tag"), Symbol.intern(null, "java.util.List")})), Symbol.intern(null, "k"), ((IObj)Symbol.intern(null, "cmp")).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword(null, "tag"), Symbol.intern(null, "IBinarySearch")}))})}));
const__73 = (AFn)RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{((IObj)Symbol.intern(null, "coll")).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword(null, "tag"), Symbol.intern(null, "java.util.List")})), Symbol.intern(null, "k"), ((IObj)Symbol.intern(null, "cmp")).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword(null, "tag"), Symbol.intern(null, "IBinarySearch")}))})})), RT.keyword(null, "private"), Boolean.TRUE});
const__74 = (Var)RT.var("torvania.index", "lookup-index");
const__75 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "lookup"), Symbol.intern(null, "cmpi"), Symbol.intern(null, "rootid")})}));
const__76 = (AFn)RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "lookup"), Symbol.intern(null, "cmpi"), Symbol.intern(null, "rootid")})}))});
const__77 = (Var)RT.var("torvania.index", "common-write-handlers");
const__78 = (Var)RT.var("torvania.fressian", "user-write-handlers");
// Class objects serve as keys in the write-handler map, so the lookup is by the exact class of the
// value being written.
const__79 = Class.forName("torvania.index.TransposedData");
const__80 = 478;
const__81 = (AFn)RT.map(new Object[]{RT.keyword(null, "line"), 478});
const__82 = Class.forName("torvania.index.RootNode");
const__83 = 489;
const__84 = (AFn)RT.map(new Object[]{RT.keyword(null, "line"), 489});
const__85 = Class.forName("torvania.index.DirNode");
const__86 = 497;
const__87 = (AFn)RT.map(new Object[]{RT.keyword(null, "line"), 497});
const__88 = (Var)RT.var("torvania.index", "index-read-handlers");
const__89 = (Var)RT.var("torvania.fressian", "user-read-handlers");
const__90 = 509;
const__91 = (AFn)RT.map(new Object[]{RT.keyword(null, "line"), 509});
const__92 = 520;
const__93 = (AFn)RT.map(new Object[]{RT.keyword(null, "line"), 520});
const__94 = 523;
const__95 = (AFn)RT.map(new Object[]{RT.keyword(null, "line"), 523});
const__96 = (Var)RT.var("torvania.index", "index-ref-key-name");
const__97 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "cs")})}));
const__98 = (AFn)RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "cs")})}))});
// The fress var. Its metadata is built at the start of __init1, so the split between the two
// methods falls inside this definition.
const__99 = (Var)RT.var("torvania.index", "fress");
} catch (Throwable undeclared$) {
throw rethrow$(undeclared$);
}
}

/**
 * Fills const__100 through const__146. It assumes nothing from __init0, but load() needs both to
 * have run.
 */
public static void __init1(){
try {
const__100 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "val"), Symbol.intern(null, "handlers")})}));
const__101 = (Keyword)RT.keyword(null, "tag");
const__102 = Class.forName("java.nio.ByteBuffer");
// Unlike the other tags, which are symbols, this :tag value is the ByteBuffer Class object itself.
const__103 = (AFn)RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "val"), Symbol.intern(null, "handlers")})})), RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "tag"), Class.forName("java.nio.ByteBuffer")});
const__104 = (Var)RT.var("torvania.index", "transpose");
const__105 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "data")})}));
const__106 = (AFn)RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "data")})})), RT.keyword(null, "tag"), Class.forName("torvania.index.TransposedData")});
const__107 = (Var)RT.var("torvania.index", "write-vals");
const__108 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "cs"), Symbol.intern(null, "vmap")})}));
const__109 = (AFn)RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "cs"), Symbol.intern(null, "vmap")})}))});
const__110 = (Var)RT.var("torvania.index", "init-index");
const__111 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "cstore")})}));
const__112 = (AFn)RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "cstore")})}))});
const__113 = (Var)RT.var("torvania.index", "find-index-root-id");
const__114 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "cstore")})}));
const__115 = (AFn)RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "cstore")})}))});
const__116 = (Var)RT.var("torvania.index", "load-index");
const__117 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "olookup"), Symbol.intern(null, "index-root-id")})}));
const__118 = (AFn)RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "olookup"), Symbol.intern(null, "index-root-id")})}))});
const__119 = (Var)RT.var("torvania.index", "SEG_BYTES_TARGET");
const__120 = (Keyword)RT.keyword(null, "const");
const__121 = (AFn)RT.map(new Object[]{RT.keyword(null, "const"), Boolean.TRUE, RT.keyword(null, "private"), Boolean.TRUE});
// A boxed Long; the SEG_BYTES_TARGET var holds this object as its root.
const__122 = 16000L;
const__123 = (Var)RT.var("torvania.index", "SEGS_PER_DIR");
const__124 = (AFn)RT.map(new Object[]{RT.keyword(null, "const"), Boolean.TRUE, RT.keyword(null, "private"), Boolean.TRUE});
const__125 = 3000L;
const__126 = (Var)RT.var("torvania.index", "with-log");
const__127 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "name"), Symbol.intern(null, "&"), Symbol.intern(null, "body")})}));
const__128 = (AFn)RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "name"), Symbol.intern(null, "&"), Symbol.intern(null, "body")})}))});
const__129 = (Var)RT.var("torvania.index", "build-one-seg");
const__130 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "data"), Symbol.intern(null, "cnt"), Symbol.intern(null, "write-handlers")})}));
const__131 = (AFn)RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "data"), Symbol.intern(null, "cnt"), Symbol.intern(null, "write-handlers")})})), RT.keyword(null, "private"), Boolean.TRUE});
const__132 = (Var)RT.var("torvania.index", "build-psegs");
const__133 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "cstore"), Symbol.intern(null, "data"), Symbol.intern(null, "es"), Symbol.intern(null, "write-handlers")})}));
const__134 = (AFn)RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "cstore"), Symbol.intern(null, "data"), Symbol.intern(null, "es"), Symbol.intern(null, "write-handlers")})})), RT.keyword(null, "private"), Boolean.TRUE});
const__135 = (Var)RT.var("torvania.index", "build-segs");
const__136 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "cstore"), Symbol.intern(null, "data"), Symbol.intern(null, "es"), Symbol.intern(null, "retractions"), Symbol.intern(null, "partfn"), Symbol.intern(null, "write-handlers")})}));
const__137 = (AFn)RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "cstore"), Symbol.intern(null, "data"), Symbol.intern(null, "es"), Symbol.intern(null, "retractions"), Symbol.intern(null, "partfn"), Symbol.intern(null, "write-handlers")})})), RT.keyword(null, "private"), Boolean.TRUE});
const__138 = (Var)RT.var("torvania.index", "merge-data");
const__139 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{((IObj)Symbol.intern(null, "cmp")).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword(null, "tag"), Symbol.intern(null, "Comparator")})), Symbol.intern(null, "ds1"), Symbol.intern(null, "ds2")})}));
const__140 = (AFn)RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{((IObj)Symbol.intern(null, "cmp")).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword(null, "tag"), Symbol.intern(null, "Comparator")})), Symbol.intern(null, "ds1"), Symbol.intern(null, "ds2")})})), RT.keyword(null, "private"), Boolean.TRUE});
const__141 = (Var)RT.var("torvania.index", "merge-one-index");
// The merge-one-index arglist, with cmp hinted Comparator and the eleven parameters in calling
// order.
const__142 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "cstore"), Symbol.intern(null, "olookup"), Symbol.intern(null, "root-id"), Symbol.intern(null, "data"), Symbol.intern(null, "garbage-ids"), Symbol.intern(null, "partfn"), ((IObj)Symbol.intern(null, "cmp")).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword(null, "tag"), Symbol.intern(null, "Comparator")})), Symbol.intern(null, "write-handlers"), Symbol.intern(null, "filter-retractions?"), Symbol.intern(null, "as-of-t"), Symbol.intern(null, "idx")})}));
const__143 = (AFn)RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "cstore"), Symbol.intern(null, "olookup"), Symbol.intern(null, "root-id"), Symbol.intern(null, "data"), Symbol.intern(null, "garbage-ids"), Symbol.intern(null, "partfn"), ((IObj)Symbol.intern(null, "cmp")).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword(null, "tag"), Symbol.intern(null, "Comparator")})), Symbol.intern(null, "write-handlers"), Symbol.intern(null, "filter-retractions?"), Symbol.intern(null, "as-of-t"), Symbol.intern(null, "idx")})})), RT.keyword(null, "private"), Boolean.TRUE});
const__144 = (Var)RT.var("torvania.index", "merge-db");
// The merge-db arglist, with db carrying a :tag of Db.
const__145 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "cstore"), Symbol.intern(null, "olookup"), ((IObj)Symbol.intern(null, "db")).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword(null, "tag"), Symbol.intern(null, "Db")})), Symbol.intern(null, "as-of-t")})}));
const__146 = (AFn)RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "cstore"), Symbol.intern(null, "olookup"), ((IObj)Symbol.intern(null, "db")).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword(null, "tag"), Symbol.intern(null, "Db")})), Symbol.intern(null, "as-of-t")})}))});
} catch (Throwable undeclared$) {
throw rethrow$(undeclared$);
}
}

// Rethrows any throwable without declaring it.
private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
// The unchecked cast to T is erased, so the original throwable, checked or not, propagates
// unchanged rather than wrapped. The RuntimeException return type lets callers write throw
// rethrow$(x), although the method never returns.
throw (T) thrown;
}

}
