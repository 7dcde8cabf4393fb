package torvania;

import clojure.lang.*;
import com.amazonaws.services.dynamodb.AmazonDynamoDBClient;
import com.amazonaws.services.dynamodb.model.ListTablesRequest;

/** (list-tables client request-map): the result of listTables as data. */
public final class ddb$list_tables extends AFunction {
    static final Var DATA_TO_OBJECT = RT.var("torvania.datafy", "data-to-object");
    static final Var OBJECT_TO_DATA = RT.var("torvania.datafy", "object-to-data");

    public Object invoke(Object o, Object x1) {
        return OBJECT_TO_DATA.invoke(((AmazonDynamoDBClient) o).listTables((ListTablesRequest) DATA_TO_OBJECT.invoke(ListTablesRequest.class, x1)));
    }
}
