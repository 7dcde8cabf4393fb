/*
 * Sets up the torvania.transactor-ext namespace when this class initializes, in the same two
 * phases as the transactor namespace. __init0 fills the static fields with Vars, namespace
 * symbols, keywords and :arglists metadata maps, and load then runs inside pushed namespace and
 * loader bindings. load enters the namespace and runs its loading function. It then calls
 * maybe-require for torvania.data and next torvania.license-inline, and finally attaches metadata
 * and binds roots for four Vars: start-logrotate, metric-reporter, start-metrics and start-pro.
 * Failures escape unwrapped through rethrow$, and the bindings are popped either way.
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
 * All state is static and is set once, during class initialization.
 */
public class transactor_ext__init {
    public static Var inNsVar;

    public static AFn transactorExtNs;

    public static Var maybeRequireVar;

    /**
     * Passed to maybe-require before torvania.license-inline.
     */
    public static AFn torvaniaDataNs;

    /**
     * Holds a Symbol, which is an AFn, so the cast through Object succeeds.
     */
    public static AFn licenseInlineNs;

    public static Var startLogrotateVar;

    public static Keyword arglistsKeyword;

    public static Object startLogrotateArglists;

    /**
     * Holds {:arglists ([{:keys [log-dir creds aws-s3-log-bucket-id log-path process]}])}: one map
     * argument destructured by five keys.
     */
    public static AFn startLogrotateMeta;

    public static Var metricReporterVar;

    public static Object metricReporterArglists;

    /**
     * Holds {:arglists ([cw-client cw-dimensions & components])}: two fixed parameters, then any
     * number of components collected by the & symbol.
     */
    public static AFn metricReporterMeta;

    public static Var startMetricsVar;

    public static Object startMetricsArglists;

    /**
     * Describes one map argument destructured by creds, aws-cloudwatch-dimension-value, process
     * and aws-cloudwatch-region.
     */
    public static AFn startMetricsMeta;

    public static Var startProVar;

    public static Object startProArglists;

    public static AFn startProMeta;

    /**
     * Depends on __init0 having filled every field and on the bindings pushed by the static block,
     * which in-ns needs in order to change the current namespace.
     */
    public static void load() {
        ((IFn) inNsVar.getRawRoot()).invoke(transactorExtNs);
        // Runs the namespace's loading function once and discards its result.
        new torvania.transactor_ext$loading__4784__auto__().invoke();
        {
            ((IFn) maybeRequireVar.getRawRoot()).invoke(torvaniaDataNs);
        }
        {
            ((IFn) maybeRequireVar.getRawRoot()).invoke(licenseInlineNs);
        }
        // Reached only after both maybe-require calls return; from here on, each Var gets its
        // metadata before its root, in a fixed order.
        startLogrotateVar.setMeta((IPersistentMap) startLogrotateMeta);
        startLogrotateVar.bindRoot(new torvania.transactor_ext$start_logrotate());
        metricReporterVar.setMeta((IPersistentMap) metricReporterMeta);
        metricReporterVar.bindRoot(new torvania.transactor_ext$metric_reporter());
        startMetricsVar.setMeta((IPersistentMap) startMetricsMeta);
        startMetricsVar.bindRoot(new torvania.transactor_ext$start_metrics());
        startProVar.setMeta((IPersistentMap) startProMeta);
        // start-pro is bound last, so its root is set only if every earlier step succeeded.
        startProVar.bindRoot(new torvania.transactor_ext$start_pro());
    }

    /**
     * Each RT.var call finds or creates the Var in torvania.transactor-ext, leaving it unbound
     * until load runs.
     */
    public static void __init0() {
        inNsVar = (Var) RT.var("clojure.core", "in-ns");
        transactorExtNs = Symbol.intern(null, "torvania.transactor-ext");
        maybeRequireVar = (Var) RT.var("torvania.common", "maybe-require");
        torvaniaDataNs = Symbol.intern(null, "torvania.data");
        licenseInlineNs = (AFn) (Object) Symbol.intern(null, "torvania.license-inline");
        startLogrotateVar = (Var) RT.var("torvania.transactor-ext", "start-logrotate");
        arglistsKeyword = (Keyword) RT.keyword(null, "arglists");
        // Builds a one-arity list whose vector holds a single {:keys [...]} destructuring map.
        startLogrotateArglists = PersistentList.create(Arrays.asList(new Object[] { RT.vector(new Object[] {
                RT.map(new Object[] {
                        RT.keyword(null,
                                "keys"),
                        RT.vector(new Object[] { Symbol.intern(null,
                                "log-dir"), Symbol.intern(null, "creds"),
                                Symbol.intern(null, "aws-s3-log-bucket-id"), Symbol.intern(null, "log-path"),
                                Symbol.intern(null, "process") })
                }) }) }));
        startLogrotateMeta = (AFn) RT.map(new Object[] {
                RT.keyword(null, "arglists"),
                PersistentList
                        .create(Arrays.asList(new Object[] { RT.vector(new Object[] {
                                RT.map(new Object[] {
                                        RT.keyword(null,
                                                "keys"),
                                        RT.vector(new Object[] {
                                                Symbol.intern(null,
                                                        "log-dir"),
                                                Symbol.intern(null, "creds"),
                                                Symbol.intern(null, "aws-s3-log-bucket-id"),
                                                Symbol.intern(null, "log-path"),
                                                Symbol.intern(null, "process") })
                                }) }) }))
        });
        metricReporterVar = (Var) RT.var("torvania.transactor-ext", "metric-reporter");
        // The & is stored as an ordinary symbol in the vector, which marks components as the rest
        // parameter.
        metricReporterArglists = PersistentList
                .create(Arrays.asList(new Object[] { RT.vector(
                        new Object[] { Symbol.intern(null, "cw-client"), Symbol.intern(null, "cw-dimensions"),
                                Symbol.intern(null, "&"), Symbol.intern(null,
                                        "components") }) }));
        metricReporterMeta = (AFn) RT.map(new Object[] {
                RT.keyword(null, "arglists"),
                PersistentList
                        .create(Arrays.asList(new Object[] { RT.vector(
                                new Object[] { Symbol.intern(null, "cw-client"),
                                        Symbol.intern(null, "cw-dimensions"), Symbol.intern(null,
                                                "&"),
                                        Symbol.intern(null, "components") }) }))
        });
        startMetricsVar = (Var) RT.var("torvania.transactor-ext", "start-metrics");
        startMetricsArglists = PersistentList.create(Arrays.asList(new Object[] { RT.vector(new Object[] {
                RT.map(new Object[] {
                        RT.keyword(null,
                                "keys"), RT
                                        .vector(new Object[] {
                                                Symbol.intern(null,
                                                        "creds"),
                                                Symbol.intern(null,
                                                        "aws-cloudwatch-dimension-value"),
                                                Symbol.intern(null, "process"),
                                                Symbol.intern(null, "aws-cloudwatch-region") })
                }) }) }));
        startMetricsMeta = (AFn) RT.map(new Object[] {
                RT.keyword(null, "arglists"),
                PersistentList
                        .create(Arrays.asList(new Object[] { RT.vector(new Object[] {
                                RT.map(new Object[] {
                                        RT.keyword(null,
                                                "keys"),
                                        RT.vector(new Object[] {
                                                Symbol.intern(null,
                                                        "creds"),
                                                Symbol.intern(null,
                                                        "aws-cloudwatch-dimension-value"),
                                                Symbol.intern(null, "process"),
                                                Symbol.intern(null, "aws-cloudwatch-region") })
                                }) }) }))
        });
        startProVar = (Var) RT.var("torvania.transactor-ext", "start-pro");
        // Builds ([args]): one positional parameter.
        startProArglists = PersistentList.create(Arrays.asList(new Object[] { RT.vector(
                new Object[] { Symbol.intern(null, "args") }) }));
        startProMeta = (AFn) RT.map(new Object[] {
                RT.keyword(null, "arglists"),
                PersistentList
                        .create(Arrays.asList(new Object[] { RT
                                .vector(new Object[] { Symbol.intern(null, "args") }) }))
        });
    }

    static {
        try {
            __init0();
            // Returns this class without rerunning its initializer and pushes its loader along
            // with the namespace bindings for the load call.
            clojure.lang.Compiler.pushNSandLoader((java.lang.Class.forName("torvania.transactor_ext__init").getClassLoader()));
            try {
                load();
            } finally {
                // Always paired with the push above, so the bindings are removed even when load
                // fails.
                Var.popThreadBindings();
            }
        } catch (Throwable undeclared$) {
            // Lets any Throwable from __init0 or load reach the JVM unchanged as a class
            // initialization failure.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The erased cast to T lets checked throwables pass without being declared. The method never
     * returns normally; its return type only lets the caller write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
