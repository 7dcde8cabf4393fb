package torvania;

import com.amazonaws.services.dynamodb.AmazonDynamoDBClient;
import com.amazonaws.services.dynamodb.model.UpdateTableRequest;

/** (update-table client request-map): the result of updateTable as data. */
public final class ddb$update_table extends clojure.lang.AFunction {
    public Object invoke(Object client, Object request) {
        return torvania.datafy.BeanFn.call(UpdateTableRequest.class, request, ((AmazonDynamoDBClient) client)::updateTable);
    }
}
