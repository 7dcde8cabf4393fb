/*
 * Runs the ns form of torvania.aws-monitor: it refers clojure.core and requires no other
 * namespace.
 */
package torvania;

import clojure.lang.*;

/** (ns torvania.aws-monitor) */
public final class aws_monitor$loading__4784__auto__ extends AFunction {
    static final Var REFER = RT.var("clojure.core", "refer");

    public Object invoke() {
        return REFER.invoke(Symbol.intern("clojure.core"));
    }
}
