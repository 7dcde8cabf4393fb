package torvania;

import com.amazonaws.services.dynamodb.AmazonDynamoDBClient;
import com.amazonaws.services.dynamodb.model.ListTablesRequest;

/** (list-tables client request-map): the result of listTables as data. */
public final class ddb$list_tables extends clojure.lang.AFunction {
    public Object invoke(Object client, Object request) {
        return torvania.datafy.BeanFn.call(ListTablesRequest.class, request, ((AmazonDynamoDBClient) client)::listTables);
    }
}
