/*
 * Accepts exactly the strings "dev" and "ddb"; keywords, nil and other strings give false.
 */
package torvania;

import clojure.lang.AFunction;

/** (supported-protocol? [protocol]) */
public final class transactor$supported_protocol_QMARK_ extends AFunction {
    public Object invoke(Object protocol) {
        return "dev".equals(protocol) || "ddb".equals(protocol);
    }
}
