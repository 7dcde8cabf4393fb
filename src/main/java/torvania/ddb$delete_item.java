package torvania;

import com.amazonaws.services.dynamodb.AmazonDynamoDBClient;
import com.amazonaws.services.dynamodb.model.DeleteItemRequest;

/** (delete-item client request-map): the result of deleteItem as data. */
public final class ddb$delete_item extends clojure.lang.AFunction {
    public Object invoke(Object client, Object request) {
        return torvania.datafy.BeanFn.call(DeleteItemRequest.class, request, ((AmazonDynamoDBClient) client)::deleteItem);
    }
}
