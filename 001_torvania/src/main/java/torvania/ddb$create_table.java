package torvania;

import clojure.lang.*;
import com.amazonaws.services.dynamodb.AmazonDynamoDBClient;
import com.amazonaws.services.dynamodb.model.CreateTableRequest;

/** (create-table client request-map): the result of createTable as data. */
public final class ddb$create_table extends AFunction {
    static final Var DATA_TO_OBJECT = RT.var("torvania.datafy", "data-to-object");
    static final Var OBJECT_TO_DATA = RT.var("torvania.datafy", "object-to-data");

    public Object invoke(Object o, Object x1) {
        return OBJECT_TO_DATA.invoke(((AmazonDynamoDBClient) o).createTable((CreateTableRequest) DATA_TO_OBJECT.invoke(CreateTableRequest.class, x1)));
    }
}
