/*
 * Sets up the torvania.query2 namespace when this class is initialized. The static block first
 * runs __init0, which resolves every var and builds the keywords, symbols and metadata maps into
 * the static fields. Then, with namespace and loader bindings pushed, it runs load, which switches
 * to the namespace, attaches metadata and binds each var's root to a function object. default-ext
 * is the one var bound to data: a map of :functions and :predicates keyed by query symbols, built
 * from the roots of rel-fn and ft-search, so those two must be bound first. Any failure is
 * rethrown from the static block as caught.
 */
package torvania;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

import java.util.Arrays;

public class query2__init {

/**
 * Resolved once in __init0 and called through its raw root at the start of load, so the namespace
 * switch does not depend on any thread binding of in-ns.
 */
public static Var inNs;
public static AFn nsName;
public static Var warnOnReflection;
public static Var eaToV;
public static Keyword arglistsKey;
public static Object eaToVArglists;
public static Keyword privateKey;
/**
 * Carries :private true, so code in other namespaces cannot refer to ea->v by name; ftSearchMeta
 * carries the same flag.
 */
public static AFn eaToVMeta;
public static Var select;
public static Object selectArglists;
public static AFn selectMeta;
public static Var selectAll;
public static Object selectAllArglists;
public static AFn selectAllMeta;
public static Var relFn;
public static Object relFnArglists;
public static AFn relFnMeta;
public static Var relPred;
public static Object relPredArglists;
public static AFn relPredMeta;
public static Var ruleMap;
public static Object ruleMapArglists;
public static AFn ruleMapMeta;
public static Var ftSearch;
public static Object ftSearchArglists;
public static AFn ftSearchMeta;
/**
 * Bound to a plain map rather than a function, and only after rel-fn and ft-search have roots,
 * because its value is built from theirs.
 */
public static Var defaultExt;
public static Keyword functionsKey;
public static AFn plusSym;
public static Keyword fnKey;
public static Var plusVar;
public static Keyword arityKey;
/**
 * Boxed Long 2, shared as the :arity value of every entry in default-ext.
 */
public static Object two;
public static AFn minusSym;
public static Var minusVar;
public static AFn timesSym;
public static Var timesVar;
public static AFn divSym;
/**
 * The "/" entry of default-ext wraps quot rather than division, so through that entry 7 and 2 give
 * 3 and -7 and 2 give -3, truncating toward zero.
 */
public static Var quotVar;
public static AFn fulltextSym;
public static Keyword predicatesKey;
public static AFn eqSym;
public static AFn neSym;
public static AFn ltSym;
public static AFn leSym;
public static AFn geSym;
public static AFn gtSym;
public static Var query;
public static Object queryArglists;
public static AFn queryMeta;
public static Var with;
public static Object withArglists;
public static AFn withMeta;

/**
 * Must run while the bindings pushed in the static block are in place: the set call below changes
 * a thread binding and fails on a var that has only a root value.
 */
public static void load(){
    ((IFn)(inNs.getRawRoot())).invoke(nsName);
    new torvania.query2$loading__4784__auto__().invoke();
    // Changes only this thread's binding, which is popped after load, so reflection warnings are
    // on just while this namespace loads.
    warnOnReflection.set(Boolean.TRUE);
    // Metadata goes on before the root is bound, so arglists and the private flag are present as
    // soon as the var becomes callable; each var below follows the same order.
    eaToV.setMeta((IPersistentMap)eaToVMeta);
    eaToV.bindRoot(new torvania.query2$ea__GT_v());
    select.setMeta((IPersistentMap)selectMeta);
    select.bindRoot(new torvania.query2$select());
    selectAll.setMeta((IPersistentMap)selectAllMeta);
    selectAll.bindRoot(new torvania.query2$select_all());
    relFn.setMeta((IPersistentMap)relFnMeta);
    relFn.bindRoot(new torvania.query2$rel_fn());
    relPred.setMeta((IPersistentMap)relPredMeta);
    relPred.bindRoot(new torvania.query2$rel_pred());
    ruleMap.setMeta((IPersistentMap)ruleMapMeta);
    ruleMap.bindRoot(new torvania.query2$rule_map());
    ftSearch.setMeta((IPersistentMap)ftSearchMeta);
    ftSearch.bindRoot(new torvania.query2$ft_search());
    // Reads the roots of rel-fn and ft-search, so this must stay after they are bound; invoking an
    // unbound root throws. Each arithmetic symbol maps to {:fn (rel-fn f) :arity 2}, where f is
    // the core function's root taken once here, so rebinding clojure.core/+ later does not change
    // the entry. fulltext uses ft-search directly, not wrapped by rel-fn. Each comparison symbol
    // maps to its own function object, also with arity 2.
    defaultExt.bindRoot(RT.map(functionsKey, RT.map(plusSym, RT.map(fnKey, ((IFn)relFn.getRawRoot()).invoke(plusVar.getRawRoot()), arityKey, two), minusSym, RT.map(fnKey, ((IFn)relFn.getRawRoot()).invoke(minusVar.getRawRoot()), arityKey, two), timesSym, RT.map(fnKey, ((IFn)relFn.getRawRoot()).invoke(timesVar.getRawRoot()), arityKey, two), divSym, RT.map(fnKey, ((IFn)relFn.getRawRoot()).invoke(quotVar.getRawRoot()), arityKey, two), fulltextSym, RT.map(fnKey, ftSearch.getRawRoot(), arityKey, two)), predicatesKey, RT.map(eqSym, RT.map(fnKey, new torvania.query2$fn__6198(), arityKey, two), neSym, RT.map(fnKey, new torvania.query2$fn__6200(), arityKey, two), ltSym, RT.map(fnKey, new torvania.query2$fn__6202(), arityKey, two), leSym, RT.map(fnKey, new torvania.query2$fn__6204(), arityKey, two), geSym, RT.map(fnKey, new torvania.query2$fn__6206(), arityKey, two), gtSym, RT.map(fnKey, new torvania.query2$fn__6208(), arityKey, two))));
    query.setMeta((IPersistentMap)queryMeta);
    query.bindRoot(new torvania.query2$query());
    with.setMeta((IPersistentMap)withMeta);
    with.bindRoot(new torvania.query2$with());
}

/**
 * Only resolves and builds values and binds no root, so it can run before any function object
 * exists; RT.var creates the namespace and var when missing.
 */
public static void __init0(){
    inNs = RT.var("clojure.core", "in-ns");
    nsName = Symbol.intern(null, "torvania.query2");
    warnOnReflection = RT.var("clojure.core", "*warn-on-reflection*");
    eaToV = RT.var("torvania.query2", "ea->v");
    arglistsKey = RT.keyword(null, "arglists");
    eaToVArglists = PersistentList.create(Arrays.asList(new Object[] {RT.vector(new Object[] {Symbol.intern(null, "db"), Symbol.intern(null, "e"), Symbol.intern(null, "a")})}));
    privateKey = RT.keyword(null, "private");
    eaToVMeta = ((AFn)(RT.map(new Object[] {RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] {RT.vector(new Object[] {Symbol.intern(null, "db"), Symbol.intern(null, "e"), Symbol.intern(null, "a")})})), RT.keyword(null, "private"), Boolean.TRUE})));
    select = RT.var("torvania.query2", "select");
    selectArglists = PersistentList.create(Arrays.asList(new Object[] {RT.vector(new Object[] {Symbol.intern(null, "db"), Symbol.intern(null, "attrs"), Symbol.intern(null, "e")})}));
    selectMeta = ((AFn)(RT.map(new Object[] {RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] {RT.vector(new Object[] {Symbol.intern(null, "db"), Symbol.intern(null, "attrs"), Symbol.intern(null, "e")})}))})));
    selectAll = RT.var("torvania.query2", "select-all");
    selectAllArglists = PersistentList.create(Arrays.asList(new Object[] {RT.vector(new Object[] {Symbol.intern(null, "db"), Symbol.intern(null, "es"), Symbol.intern(null, "attrs")})}));
    selectAllMeta = ((AFn)(RT.map(new Object[] {RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] {RT.vector(new Object[] {Symbol.intern(null, "db"), Symbol.intern(null, "es"), Symbol.intern(null, "attrs")})}))})));
    relFn = RT.var("torvania.query2", "rel-fn");
    relFnArglists = PersistentList.create(Arrays.asList(new Object[] {RT.vector(new Object[] {Symbol.intern(null, "f")})}));
    relFnMeta = ((AFn)(RT.map(new Object[] {RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] {RT.vector(new Object[] {Symbol.intern(null, "f")})}))})));
    relPred = RT.var("torvania.query2", "rel-pred");
    relPredArglists = PersistentList.create(Arrays.asList(new Object[] {RT.vector(new Object[] {Symbol.intern(null, "f")})}));
    relPredMeta = ((AFn)(RT.map(new Object[] {RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] {RT.vector(new Object[] {Symbol.intern(null, "f")})}))})));
    ruleMap = RT.var("torvania.query2", "rule-map");
    ruleMapArglists = PersistentList.create(Arrays.asList(new Object[] {RT.vector(new Object[] {Symbol.intern(null, "rules")})}));
    ruleMapMeta = ((AFn)(RT.map(new Object[] {RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] {RT.vector(new Object[] {Symbol.intern(null, "rules")})}))})));
    ftSearch = RT.var("torvania.query2", "ft-search");
    ftSearchArglists = PersistentList.create(Arrays.asList(new Object[] {RT.vector(new Object[] {Symbol.intern(null, "db"), Symbol.intern(null, "qmap"), Symbol.intern(null, "attr")})}));
    ftSearchMeta = ((AFn)(RT.map(new Object[] {RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] {RT.vector(new Object[] {Symbol.intern(null, "db"), Symbol.intern(null, "qmap"), Symbol.intern(null, "attr")})})), RT.keyword(null, "private"), Boolean.TRUE})));
    defaultExt = RT.var("torvania.query2", "default-ext");
    functionsKey = RT.keyword(null, "functions");
    plusSym = Symbol.intern(null, "+");
    fnKey = RT.keyword(null, "fn");
    plusVar = RT.var("clojure.core", "+");
    arityKey = RT.keyword(null, "arity");
    two = Long.valueOf(2L);
    minusSym = Symbol.intern(null, "-");
    minusVar = RT.var("clojure.core", "-");
    timesSym = Symbol.intern(null, "*");
    timesVar = RT.var("clojure.core", "*");
    divSym = Symbol.intern(null, "/");
    quotVar = RT.var("clojure.core", "quot");
    fulltextSym = Symbol.intern(null, "fulltext");
    predicatesKey = RT.keyword(null, "predicates");
    eqSym = Symbol.intern(null, "=");
    // The not-equal predicate is keyed by the symbol != , so a query has to use that spelling to
    // reach it.
    neSym = Symbol.intern(null, "!=");
    ltSym = Symbol.intern(null, "<");
    leSym = Symbol.intern(null, "<=");
    geSym = Symbol.intern(null, ">=");
    gtSym = Symbol.intern(null, ">");
    query = RT.var("torvania.query2", "query");
    queryArglists = PersistentList.create(Arrays.asList(new Object[] {RT.vector(new Object[] {Symbol.intern(null, "db"), Symbol.intern(null, "m")})}));
    queryMeta = ((AFn)(RT.map(new Object[] {RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] {RT.vector(new Object[] {Symbol.intern(null, "db"), Symbol.intern(null, "m")})}))})));
    with = RT.var("torvania.query2", "with");
    withArglists = PersistentList.create(Arrays.asList(new Object[] {RT.vector(new Object[] {Symbol.intern(null, "q"), Symbol.intern(null, "substitutions")})}));
    withMeta = ((AFn)(RT.map(new Object[] {RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] {RT.vector(new Object[] {Symbol.intern(null, "q"), Symbol.intern(null, "substitutions")})}))})));
}

static {
    // __init0 must finish before load, since load reads every field it sets; pushNSandLoader gives
    // this thread the bindings that the set call in load needs.
    try {
        __init0();
        clojure.lang.Compiler.pushNSandLoader(Class.forName("torvania.query2__init").getClassLoader());
        try {
            load();
        }

        finally {
            // Pops in finally, so the pushed bindings do not stay on the initializing thread even
            // when load throws.
            Var.popThreadBindings();
        }
    }

    catch(Throwable throwable) {
        // Passes the caught Throwable on as the same object, checked exceptions included, without
        // declaring it.
        throw sneakyThrow(throwable);
    }
}

/**
 * The cast to the erased T performs no check at run time, so the original object is thrown; the
 * RuntimeException return type only lets the caller write throw so the catch block is seen to end.
 */
private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable)
 throws T {
    throw (T) throwable;
}


}
