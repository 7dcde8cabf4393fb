/*
 * __init0 resolves the in-ns var, the namespace symbol and the two function vars. load then enters
 * the namespace, runs its ns form, and binds qualified-name and to-metric-data-helper to instances
 * that cast their first argument to Qn or ToMetricData and call its method.
 */
package torvania;

import clojure.lang.*;

/** Loads torvania.aws-monitor: the protocol fns of Qn and ToMetricData. */
public class aws_monitor__init {
    public static Var inNsVar;
    public static AFn awsMonitorNs;
    public static Var qualifiedNameVar;
    public static Var toMetricDataHelperVar;

    static {
        // Any throwable from setup is rethrown unchecked, after the pushed bindings have been
        // popped.
        try {
            __init0();
            clojure.lang.Compiler.pushNSandLoader(Class.forName("torvania.aws_monitor__init").getClassLoader());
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
        ((IFn) inNsVar.getRawRoot()).invoke(awsMonitorNs);
        new aws_monitor$loading__4784__auto__().invoke();
        qualifiedNameVar.bindRoot(new aws_monitor$qualified_name());
        toMetricDataHelperVar.bindRoot(new aws_monitor$to_metric_data_helper());
    }

    public static void __init0() {
        inNsVar = RT.var("clojure.core", "in-ns");
        awsMonitorNs = Symbol.intern(null, "torvania.aws-monitor");
        qualifiedNameVar = RT.var("torvania.aws-monitor", "qualified-name");
        toMetricDataHelperVar = RT.var("torvania.aws-monitor", "to-metric-data-helper");
    }
}
