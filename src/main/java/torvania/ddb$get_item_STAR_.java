package torvania;

import com.amazonaws.services.dynamodb.AmazonDynamoDBClient;
import com.amazonaws.services.dynamodb.model.GetItemRequest;

/** (get-item* client request-map): the result of getItem as data. */
public final class ddb$get_item_STAR_ extends clojure.lang.AFunction {
    public Object invoke(Object client, Object request) {
        return torvania.datafy.BeanFn.call(GetItemRequest.class, request, ((AmazonDynamoDBClient) client)::getItem);
    }
}
