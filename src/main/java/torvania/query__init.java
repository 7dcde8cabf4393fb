/*
 * Loads the torvania.query namespace into the Clojure runtime when this class is initialized. The
 * static initializer first runs __init0 to resolve vars, keywords, symbols and metadata maps into
 * static fields. It then pushes namespace and loader bindings, runs load, and pops those bindings
 * in a finally block. load switches to the namespace, gives each var its metadata and binds its
 * root to a compiled function object, registers a print method for EntityMap, and builds a query
 * cache over parse-query. The order matters: the fields must be filled before load reads them, and
 * parse-query must be bound before the cache is built from its root.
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

// Loader for the torvania.query namespace: interns its vars, attaches their
// metadata and binds the compiled function roots.
public class query__init {

/**
 * The const fields are assigned only in __init0, so load, which dereferences many of them, is
 * correct only after __init0 has finished without throwing.
 */
public static Var const__0;
public static AFn const__1;
public static Var const__2;
public static Var const__3;
public static Keyword const__4;
public static AFn const__5;
public static Var const__6;
public static Keyword const__7;
public static Object const__8;
public static AFn const__9;
public static Var const__10;
public static Object const__11;
public static Keyword const__12;
public static AFn const__13;
public static Var const__14;
public static Object const__15;
public static AFn const__16;
public static Var const__17;
public static Object const__18;
public static AFn const__19;
public static Object const__20;
public static AFn const__21;
public static Var const__22;
public static Object const__23;
public static Var const__24;
public static Object const__25;
public static AFn const__26;
public static Var const__27;
public static Object const__28;
public static AFn const__29;
public static Var const__30;
public static Object const__31;
public static AFn const__32;
public static Var const__33;
public static Object const__34;
public static AFn const__35;
public static Var const__36;
public static Object const__37;
public static AFn const__38;
public static Var const__39;
public static Object const__40;
public static AFn const__41;
public static Var const__42;
public static Object const__43;
public static AFn const__44;
public static Var const__45;
public static Object const__46;
public static AFn const__47;
public static Var const__48;
public static Object const__49;
public static Keyword const__50;
public static Keyword const__51;
public static AFn const__52;
public static Var const__53;
public static Object const__54;
public static AFn const__55;
public static Var const__56;
public static Var const__57;
public static Object const__58;
public static Var const__59;
public static Object const__60;
public static AFn const__61;
public static Var const__62;
public static Object const__63;
public static AFn const__64;
/**
 * Runs once, when the JVM initializes this class, so the namespace is loaded at most once per
 * class loader that defines this class.
 */
static
{
	try
	{
		__init0();
		// The loader is taken from this class itself, so class names that load resolves (such as
		// EntityMap) come from the same loader. Calling Class.forName on the class that is
		// currently being initialized, on the same thread, returns it without starting
		// initialization again.
		clojure.lang.Compiler.pushNSandLoader(Class.forName("torvania.query__init").getClassLoader());
		try
		{
			load();
		}
		finally
		{
			// Done in finally so the bindings pushed above are removed from this thread even when
			// load throws, and the *warn-on-reflection* value that load sets is discarded with
			// them.
			Var.popThreadBindings();
		}
	}
	catch(Throwable t)
	{
		// Rethrows the original throwable unchanged, checked or not, because a static initializer
		// cannot declare checked exceptions; the JVM then reports the class initialization as
		// failed.
		throw sneakyThrow(t);
	}
}

/**
 * Applies the namespace definitions in order; each var gets its metadata before its root is bound,
 * so the arglists and :private flags are in place when the function becomes visible.
 */
public static void load()
{
	// (in-ns 'torvania.query)
	((IFn)const__0.getRawRoot())
	.invoke(const__1);
	new query$loading__4784__auto__().invoke();
	// Var.set only changes a thread binding and throws if the var is not thread-bound, so this
	// relies on the bindings pushed in the static initializer.
	const__2.set(Boolean.TRUE);

	// emap is declared up front and defined later
	const__3.setMeta((IPersistentMap)const__5);

	// rae
	const__6.setMeta((IPersistentMap)const__9);
	const__6.bindRoot(new query$rae());

	// ref-val
	const__10.setMeta((IPersistentMap)const__13);
	// The metadata in const__13 carries :private true, so ref-val is marked private to this
	// namespace while still being bound like the others.
	const__10.bindRoot(new query$ref_val());

	// eav
	const__14.setMeta((IPersistentMap)const__16);
	const__14.bindRoot(new query$eav());

	// get-lazy-entity
	const__17.setMeta((IPersistentMap)const__19);
	// The arglists metadata for get-lazy-entity tags the db symbol with IDb, recording a type hint
	// alongside the argument names.
	const__17.bindRoot(new query$get_lazy_entity());

	// These two function objects are invoked once, purely for their effects, after get-lazy-entity
	// is bound and before emap is defined; moving them would change what is already defined when
	// they run.
	new query$fn__6823().invoke();
	new query$fn__6825().invoke();

	// emap
	const__3.setMeta((IPersistentMap)const__21);
	// emap was earlier given only {:declared true} so that functions bound before this point could
	// refer to its var; here that metadata is replaced by arglists (db eid) and the real function
	// is bound.
	const__3.bindRoot(new query$emap());

	// print-method for EntityMap
	((MultiFn)const__22.getRawRoot()).addMethod(const__23, new query$fn__6861());

	// listq->mapq
	const__24.setMeta((IPersistentMap)const__26);
	const__24.bindRoot(new query$listq__GT_mapq());

	// move-sources-to-meta
	const__27.setMeta((IPersistentMap)const__29);
	// Its arglist records map destructuring of the query: :in into srcs, :where into clauses, and
	// the whole map as q.
	const__27.bindRoot(new query$move_sources_to_meta());

	// flatten-listy
	const__30.setMeta((IPersistentMap)const__32);
	const__30.bindRoot(new query$flatten_listy());

	// variables-in-clause
	const__33.setMeta((IPersistentMap)const__35);
	const__33.bindRoot(new query$variables_in_clause());

	// validate-query
	const__36.setMeta((IPersistentMap)const__38);
	const__36.bindRoot(new query$validate_query());

	// process-in-bindings
	const__39.setMeta((IPersistentMap)const__41);
	const__39.bindRoot(new query$process_in_bindings());

	// process-aggregates
	const__42.setMeta((IPersistentMap)const__44);
	const__42.bindRoot(new query$process_aggregates());

	// parse-query
	const__45.setMeta((IPersistentMap)const__47);
	// parse-query must be bound here, before query-cache is built further down, because the cache
	// is created from this var's root at that moment.
	const__45.bindRoot(new query$parse_query());

	// partial
	const__48.setMeta((IPersistentMap)const__52);
	// This namespace's partial carries five arities, from (f) up to (f arg1 arg2 arg3 & more),
	// plus :added "1.0" and :static true in its metadata.
	const__48.bindRoot(new query$partial());

	// group-rel
	const__53.setMeta((IPersistentMap)const__55);
	const__53.bindRoot(new query$group_rel());

	// query-cache: computing cache over parse-query
	const__56.bindRoot(((IFn)const__57.getRawRoot())
	.invoke(const__45.getRawRoot(), const__58));

	// group-fv
	const__59.setMeta((IPersistentMap)const__61);
	const__59.bindRoot(new query$group_fv());

	// q
	const__62.setMeta((IPersistentMap)const__64);
	// q is bound last, after parse-query, the grouping helpers and query-cache, so every var it
	// names already has its root when loading finishes.
	const__62.bindRoot(new query$q());
}

/**
 * Resolves every var, keyword, symbol and metadata map that load needs, without invoking any
 * namespace function; RT.var interns a var that does not yet exist.
 */
public static void __init0()
{
	try
	{
	const__0=RT.var("clojure.core", "in-ns");
	const__1=Symbol.intern(null, "torvania.query");
	const__2=RT.var("clojure.core", "*warn-on-reflection*");
	const__3=RT.var("torvania.query", "emap");
	const__4=RT.keyword(null, "declared");
	// The {:declared true} map marks emap as declared ahead of its definition; load replaces it
	// with const__21.
	const__5=(AFn)RT.map(RT.keyword(null, "declared"), Boolean.TRUE);
	const__6=RT.var("torvania.query", "rae");
	const__7=RT.keyword(null, "arglists");
	const__8=PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "db"),Symbol.intern(null, "r"),Symbol.intern(null, "a"))));
	const__9=(AFn)RT.map(RT.keyword(null, "arglists"),
			PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "db"),Symbol.intern(null, "r"),Symbol.intern(null, "a")))));
	const__10=RT.var("torvania.query", "ref-val");
	const__11=PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "db"),Symbol.intern(null, "ref?"),Symbol.intern(null, "v"))));
	const__12=RT.keyword(null, "private");
	const__13=(AFn)RT.map(RT.keyword(null, "arglists"),
			PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "db"),Symbol.intern(null, "ref?"),Symbol.intern(null, "v")))),
			RT.keyword(null, "private"),
			Boolean.TRUE);
	const__14=RT.var("torvania.query", "eav");
	const__15=PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "db"),Symbol.intern(null, "e"),Symbol.intern(null, "a"))));
	const__16=(AFn)RT.map(RT.keyword(null, "arglists"),
			PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "db"),Symbol.intern(null, "e"),Symbol.intern(null, "a")))));
	const__17=RT.var("torvania.query", "get-lazy-entity");
	// The db symbol carries {:tag IDb} metadata, so the arglist records the type hint as data.
	const__18=PersistentList.create(Arrays.asList(RT.vector(((IObj)(Symbol.intern(null, "db"))).withMeta((IPersistentMap)RT.map(RT.keyword(null, "tag"),Symbol.intern(null, "IDb"))),Symbol.intern(null, "ent"))));
	const__19=(AFn)RT.map(RT.keyword(null, "arglists"),
			PersistentList.create(Arrays.asList(RT.vector(((IObj)(Symbol.intern(null, "db"))).withMeta((IPersistentMap)RT.map(RT.keyword(null, "tag"),Symbol.intern(null, "IDb"))),Symbol.intern(null, "ent")))));
	const__20=PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "db"),Symbol.intern(null, "eid"))));
	const__21=(AFn)RT.map(RT.keyword(null, "arglists"),
			PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "db"),Symbol.intern(null, "eid")))));
	const__22=RT.var("clojure.core", "print-method");
	// Class.forName throws if EntityMap cannot be loaded; the catch below rethrows that, so class
	// initialization fails before load runs.
	const__23=Class.forName("torvania.query.EntityMap");
	const__24=RT.var("torvania.query", "listq->mapq");
	const__25=PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "lq"))));
	const__26=(AFn)RT.map(RT.keyword(null, "arglists"),
			PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "lq")))));
	const__27=RT.var("torvania.query", "move-sources-to-meta");
	// RT.map takes alternating keys and values, so this builds the destructuring map {srcs :in,
	// clauses :where, :as q} used in move-sources-to-meta's arglist.
	const__28=PersistentList.create(Arrays.asList(RT.vector(RT.map(Symbol.intern(null, "srcs"),
                                                                 RT.keyword(null, "in"),
                                                                 Symbol.intern(null, "clauses"),
                                                                 RT.keyword(null, "where"),
                                                                 RT.keyword(null, "as"),
                                                                 Symbol.intern(null, "q")))));
	const__29=(AFn)RT.map(RT.keyword(null, "arglists"),
			PersistentList.create(Arrays.asList(RT.vector(RT.map(Symbol.intern(null, "srcs"),
                                                                 RT.keyword(null, "in"),
                                                                 Symbol.intern(null, "clauses"),
                                                                 RT.keyword(null, "where"),
                                                                 RT.keyword(null, "as"),
                                                                 Symbol.intern(null, "q"))))));
	const__30=RT.var("torvania.query", "flatten-listy");
	const__31=PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "x"))));
	const__32=(AFn)RT.map(RT.keyword(null, "arglists"),
			PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "x")))),
			RT.keyword(null, "private"), Boolean.TRUE);
	const__33=RT.var("torvania.query", "variables-in-clause");
	const__34=PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "clause"))));
	const__35=(AFn)RT.map(RT.keyword(null, "arglists"),
			PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "clause")))),
			RT.keyword(null, "private"), Boolean.TRUE);
	const__36=RT.var("torvania.query", "validate-query");
	const__37=PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "qmap"))));
	const__38=(AFn)RT.map(RT.keyword(null, "arglists"),
			PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "qmap")))));
	const__39=RT.var("torvania.query", "process-in-bindings");
	const__40=PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "qmap"))));
	const__41=(AFn)RT.map(RT.keyword(null, "arglists"),
			PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "qmap")))));
	const__42=RT.var("torvania.query", "process-aggregates");
	const__43=PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "qmap"))));
	const__44=(AFn)RT.map(RT.keyword(null, "arglists"),
			PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "qmap")))));
	const__45=RT.var("torvania.query", "parse-query");
	const__46=PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "query"))));
	const__47=(AFn)RT.map(RT.keyword(null, "arglists"),
			PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "query")))));
	const__48=RT.var("torvania.query", "partial");
	const__49=PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "f")),
                                                RT.vector(Symbol.intern(null, "f"),Symbol.intern(null, "arg1")),
                                                RT.vector(Symbol.intern(null, "f"),Symbol.intern(null, "arg1"),Symbol.intern(null, "arg2")),
                                                RT.vector(Symbol.intern(null, "f"),Symbol.intern(null, "arg1"),Symbol.intern(null, "arg2"),Symbol.intern(null, "arg3")),
                                                RT.vector(Symbol.intern(null, "f"),Symbol.intern(null, "arg1"),Symbol.intern(null, "arg2"),Symbol.intern(null, "arg3"),Symbol.intern(null, "&"),Symbol.intern(null, "more"))));
	const__50=RT.keyword(null, "static");
	const__51=RT.keyword(null, "added");
	// Holds the same five arity vectors as const__49, followed by the :added and :static entries.
	const__52=(AFn)RT.map(RT.keyword(null, "arglists"),
			PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "f")),
                                                RT.vector(Symbol.intern(null, "f"),Symbol.intern(null, "arg1")),
                                                RT.vector(Symbol.intern(null, "f"),Symbol.intern(null, "arg1"),Symbol.intern(null, "arg2")),
                                                RT.vector(Symbol.intern(null, "f"),Symbol.intern(null, "arg1"),Symbol.intern(null, "arg2"),Symbol.intern(null, "arg3")),
                                                RT.vector(Symbol.intern(null, "f"),Symbol.intern(null, "arg1"),Symbol.intern(null, "arg2"),Symbol.intern(null, "arg3"),Symbol.intern(null, "&"),Symbol.intern(null, "more")))),
			RT.keyword(null, "added"), "1.0",
			RT.keyword(null, "static"), Boolean.TRUE);
	const__53=RT.var("torvania.query", "group-rel");
	const__54=PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "fv"),Symbol.intern(null, "rel"))));
	const__55=(AFn)RT.map(RT.keyword(null, "arglists"),
			PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "fv"),Symbol.intern(null, "rel")))));
	const__56=RT.var("torvania.query", "query-cache");
	// load calls create-computing with parse-query's current root and const__58; since getRawRoot
	// returns the function object itself, rebinding parse-query later does not change what the
	// cache calls.
	const__57=RT.var("torvania.cache", "create-computing");
	// Boxed as a Long and passed as the second argument to create-computing when query-cache is
	// built.
	const__58=1000L;
	const__59=RT.var("torvania.query", "group-fv");
	const__60=PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "find-clause"),Symbol.intern(null, "group-clause"))));
	const__61=(AFn)RT.map(RT.keyword(null, "arglists"),
			PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "find-clause"),Symbol.intern(null, "group-clause")))));
	const__62=RT.var("torvania.query", "q");
	const__63=PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "query"),Symbol.intern(null, "srcs"))));
	const__64=(AFn)RT.map(RT.keyword(null, "arglists"),
			PersistentList.create(Arrays.asList(RT.vector(Symbol.intern(null, "query"),Symbol.intern(null, "srcs")))));
	}
	catch(Throwable t)
	{
		throw sneakyThrow(t);
	}
}

/**
 * T is inferred as RuntimeException at each call site, so the compiler requires no throws clause;
 * the cast is erased, so t itself is thrown. The declared return type only lets callers write
 * throw sneakyThrow(t), since the method never returns normally.
 */
private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
	throw (T)t;
}

}
