package torvania;

import com.amazonaws.services.dynamodb.AmazonDynamoDBClient;
import com.amazonaws.services.dynamodb.model.DeleteTableRequest;

/** (delete-table client request-map): the result of deleteTable as data. */
public final class ddb$delete_table extends clojure.lang.AFunction {
    public Object invoke(Object client, Object request) {
        return torvania.datafy.BeanFn.call(DeleteTableRequest.class, request, ((AmazonDynamoDBClient) client)::deleteTable);
    }
}
