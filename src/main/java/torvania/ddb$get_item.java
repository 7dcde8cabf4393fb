/*
 * Calls get-item* through log-errors; passing the var's root function rather than the var lets
 * log-errors name get-item* from its class when logging.
 */
package torvania;

import clojure.lang.*;

/** (get-item ddb-client request): get-item* through log-errors. */
public final class ddb$get_item extends AFunction {
    static final Var LOG_ERRORS = RT.var("torvania.ddb", "log-errors"), GET_ITEM = RT.var("torvania.ddb", "get-item*");

    public Object invoke(Object ddbClient, Object request) {
        return LOG_ERRORS.invoke(GET_ITEM.getRawRoot(), ddbClient, request);
    }
}
