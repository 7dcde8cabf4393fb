/*
 * For each entry of the tprop->sysprop map, copies the setting under that key in props, as a
 * string, into the system property it names. Absent settings leave their property unchanged, and
 * the result is nil.
 */
package torvania;

import clojure.lang.*;

/** (convert-transactor-props-to-system-props [props]): sets the system properties of tprop->sysprop. */
public final class transactor$convert_transactor_props_to_system_props extends AFunction {
    static final Var TPROP_TO_SYSPROP = RT.var("torvania.transactor", "tprop->sysprop");

    public Object invoke(Object props) {
        ((java.util.Map<?, ?>) TPROP_TO_SYSPROP.deref()).forEach((k, p) -> {
            Object v = RT.get(props, k);
            if (v != null) System.setProperty((String) p, v.toString());
        });
        return null;
    }
}
