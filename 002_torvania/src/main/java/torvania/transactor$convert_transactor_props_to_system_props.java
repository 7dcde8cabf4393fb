package torvania;

import clojure.lang.*;

/** (convert-transactor-props-to-system-props [props]): each key of tprop->sysprop present in props set as its
 *  system property. */
public final class transactor$convert_transactor_props_to_system_props extends AFunction {
    static final Var TPROP_TO_SYSPROP = RT.var("torvania.transactor", "tprop->sysprop");

    public Object invoke(Object props) {
        for (ISeq s = RT.seq(TPROP_TO_SYSPROP.deref()); s != null; s = s.next()) {
            java.util.Map.Entry<?, ?> e = (java.util.Map.Entry<?, ?>) s.first();
            Object v = RT.get(props, e.getKey());
            if (v != null) System.setProperty((String) e.getValue(), v.toString());
        }
        return null;
    }
}
