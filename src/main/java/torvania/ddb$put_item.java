/*
 * Calls put-item* through log-errors; passing the var's root function rather than the var lets
 * log-errors name put-item* from its class when logging.
 */
package torvania;

import clojure.lang.*;

/** (put-item ddb-client request): put-item* through log-errors. */
public final class ddb$put_item extends AFunction {
    static final Var LOG_ERRORS = RT.var("torvania.ddb", "log-errors"), PUT_ITEM = RT.var("torvania.ddb", "put-item*");

    public Object invoke(Object ddbClient, Object request) {
        return LOG_ERRORS.invoke(PUT_ITEM.getRawRoot(), ddbClient, request);
    }
}
