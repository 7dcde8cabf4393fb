/*
 * Sets up the torvania.transactor namespace when the JVM initializes this class. The static block
 * first runs __init0, which fills the static fields with Vars, symbols, keywords and :arglists
 * metadata maps. It then pushes namespace and loader thread bindings, runs load, and pops the
 * bindings even if load throws. load enters the namespace, turns on reflection warnings and calls
 * maybe-require with the transactor-ext symbol. It then gives each function Var its metadata and
 * binds its root to a new function object. The static fields are the only state shared by the two
 * phases, so load depends on __init0 having filled them first.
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

/**
 * Every member is static, and all of the work runs once, from the static initializer.
 */
public class transactor__init {
    /**
     * Its root is invoked in load to make the named namespace current.
     */
    public static Var inNsVar;

    /**
     * A Symbol, which is also an AFn, naming the namespace that load enters.
     */
    public static AFn transactorNs;

    /**
     * load changes this with set, which alters a thread binding rather than the root, so it needs
     * the bindings pushed in the static block.
     */
    public static Var warnOnReflectionVar;

    public static Var maybeRequireVar;

    /**
     * Symbol handed to maybe-require before any Var of this namespace is bound.
     */
    public static AFn transactorExtNs;

    public static Var awsCredsVar;

    public static Keyword arglistsKeyword;

    public static Object awsCredsArglists;

    /**
     * Holds {:arglists ([ak sk])}: one arity taking two parameters, attached to aws-creds before
     * its root is bound.
     */
    public static AFn awsCredsMeta;

    public static Var startLifecycleVar;

    public static Object startLifecycleArglists;

    /**
     * Holds {:arglists ([{:keys [cluster-map master-endpoint process n]}])}: a single map
     * parameter destructured by those four keys.
     */
    public static AFn startLifecycleMeta;

    /**
     * Unlike the other Vars, its root is a plain map rather than a function, and it gets no
     * metadata.
     */
    public static Var tpropToSysPropVar;

    public static Keyword memoryIndexMaxKeyword;

    public static Keyword writeConcurrencyKeyword;

    public static Keyword memcachedKeyword;

    public static Keyword pidFileKeyword;

    /**
     * Maps four option keywords to dotted property-name strings, for example :pid-file to
     * "torvania.pidFile".
     */
    public static AFn tpropMapping;

    public static Var convertTransactorPropsVar;

    public static Object convertTransactorPropsArglists;

    public static AFn convertTransactorPropsMeta;

    public static Var ensureArgsVar;

    public static Object ensureArgsArglists;

    public static AFn ensureArgsMeta;

    /**
     * Its arglists are ([]), so it takes no arguments.
     */
    public static Var writeAllGarbageVar;

    public static Object writeAllGarbageArglists;

    public static AFn writeAllGarbageMeta;

    public static Var supportedProtocolVar;

    public static Object supportedProtocolArglists;

    public static AFn supportedProtocolMeta;

    public static Var connectionUriVar;

    public static Object connectionUriArglists;

    public static AFn connectionUriMeta;

    public static Var connectionUriMessageVar;

    public static Object connectionUriMessageArglists;

    public static AFn connectionUriMessageMeta;

    public static Var startMetricLoggerVar;

    public static Object startMetricLoggerArglists;

    public static AFn startMetricLoggerMeta;

    /**
     * Bound separately from run; this arity takes args, while run takes props.
     */
    public static Var runStarVar;

    public static Object runStarArglists;

    public static AFn runStarMeta;

    public static Var runVar;

    public static Object runArglists;

    public static AFn runMeta;

    /**
     * Must run after __init0 and inside the pushed bindings, because each step dereferences a
     * static field and in-ns and set need thread bindings. The order fixes when each Var gets its
     * metadata and root.
     */
    public static void load() {
        ((IFn) inNsVar.getRawRoot()).invoke(transactorNs);
        // Runs the namespace's loading function object once and discards its result.
        new torvania.transactor$loading__4784__auto__().invoke();
        // The change lasts only until the bindings are popped after load, so it does not outlive
        // loading.
        warnOnReflectionVar.set(Boolean.TRUE);
        ((IFn) maybeRequireVar.getRawRoot()).invoke(transactorExtNs);
        // For each Var, metadata is set before bindRoot, so the Var already carries its :arglists
        // when it receives a value.
        awsCredsVar.setMeta((IPersistentMap) awsCredsMeta);
        awsCredsVar.bindRoot(new torvania.transactor$aws_creds());
        startLifecycleVar.setMeta((IPersistentMap) startLifecycleMeta);
        startLifecycleVar.bindRoot(new torvania.transactor$start_lifecycle());
        // The map itself becomes the root, so dereferencing tprop->sysprop yields the four-entry
        // mapping.
        tpropToSysPropVar.bindRoot(tpropMapping);
        convertTransactorPropsVar.setMeta((IPersistentMap) convertTransactorPropsMeta);
        convertTransactorPropsVar.bindRoot(new torvania.transactor$convert_transactor_props_to_system_props());
        ensureArgsVar.setMeta((IPersistentMap) ensureArgsMeta);
        ensureArgsVar.bindRoot(new torvania.transactor$ensure_args());
        writeAllGarbageVar.setMeta((IPersistentMap) writeAllGarbageMeta);
        writeAllGarbageVar.bindRoot(new torvania.transactor$write_all_garbage());
        // An anonymous function object invoked once at this point in the order, after
        // write-all-garbage is bound and before supported-protocol? is; its result is discarded.
        new torvania.transactor$fn__10434().invoke();
        supportedProtocolVar.setMeta((IPersistentMap) supportedProtocolMeta);
        supportedProtocolVar.bindRoot(new torvania.transactor$supported_protocol_QMARK_());
        connectionUriVar.setMeta((IPersistentMap) connectionUriMeta);
        connectionUriVar.bindRoot(new torvania.transactor$connection_uri());
        connectionUriMessageVar.setMeta((IPersistentMap) connectionUriMessageMeta);
        connectionUriMessageVar.bindRoot(new torvania.transactor$connection_uri_message());
        startMetricLoggerVar.setMeta((IPersistentMap) startMetricLoggerMeta);
        startMetricLoggerVar.bindRoot(new torvania.transactor$start_metric_logger());
        runStarVar.setMeta((IPersistentMap) runStarMeta);
        runStarVar.bindRoot(new torvania.transactor$run_STAR_());
        runVar.setMeta((IPersistentMap) runMeta);
        // run is the last Var bound, so it has its root only after every earlier step has
        // succeeded.
        runVar.bindRoot(new torvania.transactor$run());
    }

    /**
     * RT.var interns each Var by namespace and name, creating the namespace and an unbound Var if
     * needed, so every Var exists before load sets it.
     */
    public static void __init0() {
        inNsVar = RT.var("clojure.core", "in-ns");
        transactorNs = Symbol.intern(null, "torvania.transactor");
        warnOnReflectionVar = RT.var("clojure.core", "*warn-on-reflection*");
        maybeRequireVar = RT.var("torvania.common", "maybe-require");
        transactorExtNs = Symbol.intern(null, "torvania.transactor-ext");
        awsCredsVar = RT.var("torvania.transactor", "aws-creds");
        arglistsKeyword = RT.keyword(null, "arglists");
        // Builds the list ([ak sk]): one vector holding the two parameter symbols.
        awsCredsArglists = PersistentList.create(Arrays.asList(new Object[] { RT.vector(new Object[] {
                Symbol.intern(null, "ak"), Symbol.intern(null, "sk")
        }) }));
        // RT.map takes alternating keys and values; this one pair is :arglists mapped to a freshly
        // built list equal to awsCredsArglists.
        awsCredsMeta = (AFn) RT.map(new Object[] {
                RT.keyword(null,
                        "arglists"),
                PersistentList
                        .create(Arrays
                                .asList(new Object[] { RT.vector(
                                        new Object[] { Symbol.intern(null, "ak"),
                                                Symbol.intern(null, "sk") }) }))
        });
        startLifecycleVar = RT.var("torvania.transactor", "start-lifecycle");
        // The vector holds one map form, {:keys [...]}, so the single argument is destructured by
        // key rather than by position.
        startLifecycleArglists = PersistentList.create(Arrays.asList(new Object[] { RT.vector(new Object[] {
                RT.map(new Object[] {
                        RT.keyword(null,
                                "keys"),
                        RT.vector(new Object[] { Symbol.intern(null,
                                "cluster-map"),
                                Symbol.intern(null,
                                        "master-endpoint"),
                                Symbol.intern(null, "process"), Symbol.intern(null, "n") })
                }) }) }));
        startLifecycleMeta = (AFn) RT.map(new Object[] {
                RT.keyword(null, "arglists"),
                PersistentList
                        .create(Arrays.asList(new Object[] { RT.vector(new Object[] {
                                RT.map(new Object[] {
                                        RT.keyword(null,
                                                "keys"),
                                        RT.vector(new Object[] {
                                                Symbol.intern(null,
                                                        "cluster-map"),
                                                Symbol.intern(null,
                                                        "master-endpoint"),
                                                Symbol.intern(null, "process"),
                                                Symbol.intern(null, "n") })
                                }) }) }))
        });
        tpropToSysPropVar = RT.var("torvania.transactor", "tprop->sysprop");
        memoryIndexMaxKeyword = RT.keyword(null, "memory-index-max");
        writeConcurrencyKeyword = RT.keyword(null, "write-concurrency");
        memcachedKeyword = RT.keyword(null, "memcached");
        pidFileKeyword = RT.keyword(null, "pid-file");
        // Pairs alternate key and value, for example :memcached maps to
        // "torvania.memcachedServers", giving four entries in all.
        tpropMapping = (AFn) RT.map(new Object[] {
                writeConcurrencyKeyword, "torvania.writeConcurrency",
                memcachedKeyword, "torvania.memcachedServers",
                memoryIndexMaxKeyword, "torvania.memoryIndexMax",
                pidFileKeyword,
                "torvania.pidFile"
        });
        convertTransactorPropsVar = RT.var("torvania.transactor", "convert-transactor-props-to-system-props");
        convertTransactorPropsArglists = PersistentList
                .create(Arrays.asList(new Object[] { RT.vector(
                        new Object[] { Symbol.intern(null, "props") }) }));
        convertTransactorPropsMeta = (AFn) RT.map(new Object[] {
                RT.keyword(null, "arglists"),
                PersistentList
                        .create(Arrays
                                .asList(new Object[] { RT.vector(
                                        new Object[] { Symbol.intern(null, "props") }) }))
        });
        ensureArgsVar = RT.var("torvania.transactor", "ensure-args");
        ensureArgsArglists = PersistentList.create(Arrays.asList(new Object[] { RT.vector(
                new Object[] { Symbol.intern(null, "props") }) }));
        ensureArgsMeta = (AFn) RT.map(new Object[] {
                RT.keyword(null, "arglists"),
                PersistentList
                        .create(Arrays.asList(new Object[] { RT.vector(
                                new Object[] { Symbol.intern(null, "props") }) }))
        });
        writeAllGarbageVar = RT.var("torvania.transactor", "write-all-garbage");
        // An empty vector means an arity with zero parameters.
        writeAllGarbageArglists = PersistentList.create(Arrays.asList(new Object[] { RT.vector(new Object[] {}) }));
        writeAllGarbageMeta = (AFn) RT.map(new Object[] {
                RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[] { RT.vector(new Object[] {}) }))
        });
        supportedProtocolVar = RT.var("torvania.transactor", "supported-protocol?");
        supportedProtocolArglists = PersistentList.create(Arrays
                .asList(new Object[] { RT.vector(
                        new Object[] { Symbol.intern(null, "protocol") }) }));
        supportedProtocolMeta = (AFn) RT.map(new Object[] {
                RT.keyword(null, "arglists"),
                PersistentList
                        .create(Arrays.asList(new Object[] { RT.vector(
                                new Object[] { Symbol.intern(null, "protocol") }) }))
        });
        connectionUriVar = RT.var("torvania.transactor", "connection-uri");
        connectionUriArglists = PersistentList.create(Arrays.asList(new Object[] { RT.vector(
                new Object[] { Symbol.intern(null, "cluster-map"),
                        Symbol.intern(null,
                                "args") }) }));
        connectionUriMeta = (AFn) RT.map(new Object[] {
                RT.keyword(null, "arglists"),
                PersistentList
                        .create(Arrays.asList(new Object[] { RT.vector(
                                new Object[] { Symbol.intern(null, "cluster-map"),
                                        Symbol.intern(null, "args") }) }))
        });
        connectionUriMessageVar = RT.var("torvania.transactor", "connection-uri-message");
        connectionUriMessageArglists = PersistentList
                .create(Arrays.asList(new Object[] { RT.vector(new Object[] {
                        Symbol.intern(null, "cluster-map"),
                        Symbol.intern(null, "args") }) }));
        connectionUriMessageMeta = (AFn) RT.map(new Object[] {
                RT.keyword(null, "arglists"),
                PersistentList
                        .create(Arrays
                                .asList(new Object[] { RT.vector(new Object[] {
                                        Symbol.intern(null, "cluster-map"),
                                        Symbol.intern(null, "args") }) }))
        });
        startMetricLoggerVar = RT.var("torvania.transactor", "start-metric-logger");
        startMetricLoggerArglists = PersistentList.create(Arrays.asList(new Object[] { RT.vector(new Object[] {}) }));
        startMetricLoggerMeta = (AFn) RT.map(new Object[] {
                RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[] { RT.vector(new Object[] {}) }))
        });
        // The Var name includes the asterisk exactly as written.
        runStarVar = RT.var("torvania.transactor", "run*");
        runStarArglists = PersistentList.create(Arrays.asList(new Object[] { RT.vector(
                new Object[] { Symbol.intern(null, "args") }) }));
        runStarMeta = (AFn) RT.map(new Object[] {
                RT.keyword(null, "arglists"),
                PersistentList
                        .create(Arrays.asList(new Object[] { RT
                                .vector(new Object[] { Symbol.intern(null, "args") }) }))
        });
        runVar = RT.var("torvania.transactor", "run");
        runArglists = PersistentList.create(Arrays.asList(new Object[] { RT.vector(
                new Object[] { Symbol.intern(null, "props") }) }));
        runMeta = (AFn) RT.map(new Object[] {
                RT.keyword(null, "arglists"),
                PersistentList
                        .create(Arrays.asList(new Object[] { RT
                                .vector(new Object[] { Symbol.intern(null, "props") }) }))
        });
    }

    static {
        try {
            __init0();
            // Class.forName on a class already being initialized by this thread returns it without
            // rerunning the initializer. Its loader is pushed together with the namespace bindings
            // that load relies on.
            clojure.lang.Compiler.pushNSandLoader((java.lang.Class.forName("torvania.transactor__init").getClassLoader()));
            try {
                load();
            } finally {
                // In finally, so the bindings pushed above are removed even when load throws.
                Var.popThreadBindings();
            }
        } catch (Throwable undeclared$) {
            // A Throwable from __init0 or load leaves unwrapped, and the JVM then reports it as a
            // failure to initialize the class.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The cast to T is erased, so any Throwable, checked or not, is thrown unchanged without a
     * throws clause. The method never returns, and its return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
