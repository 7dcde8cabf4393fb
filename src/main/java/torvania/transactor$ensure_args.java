/*
 * Checks the settings map before startup and returns it unchanged when it passes. Each problem
 * throws an ex-info whose data holds the whole map under :props; run catches that, prints the
 * message and exits.
 */
package torvania;

import clojure.lang.*;

/** (ensure-args [props]): props, or an ex-info naming what is missing or unsupported. */
public final class transactor$ensure_args extends AFunction {
    static final Var SUPPORTED = RT.var("torvania.transactor", "supported-protocol?");
    static final Keyword PROTOCOL = Keyword.intern("protocol"), HOST = Keyword.intern("host"),
            PORT = Keyword.intern("port"), DATA_DIR = Keyword.intern("data-dir");

    static ExceptionInfo refuse(String msg, Object props) {
        return new ExceptionInfo(msg, RT.map(Keyword.intern("props"), props));
    }

    public Object invoke(Object props) {
        // protocol, host and port are checked in this order, so the message names the first
        // missing one.
        for (Keyword k : new Keyword[]{PROTOCOL, HOST, PORT})
            if (RT.get(props, k) == null) throw refuse("Missing property: " + k.getName(), props);
        Object protocol = RT.get(props, PROTOCOL);
        if (!RT.booleanCast(SUPPORTED.invoke(protocol))) throw refuse("Unsupported protocol: " + protocol, props);
        // Only dev requires data-dir here; ddb's table is checked later, by open-store.
        if ("dev".equals(protocol) && RT.get(props, DATA_DIR) == null)
            throw refuse("Missing property: data-dir (needed by protocol dev)", props);
        return props;
    }
}
