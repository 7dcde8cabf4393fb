package torvania;

import com.amazonaws.services.dynamodb.AmazonDynamoDBClient;
import com.amazonaws.services.dynamodb.model.CreateTableRequest;

/** (create-table client request-map): the result of createTable as data. */
public final class ddb$create_table extends clojure.lang.AFunction {
    public Object invoke(Object client, Object request) {
        return torvania.datafy.BeanFn.call(CreateTableRequest.class, request, ((AmazonDynamoDBClient) client)::createTable);
    }
}
