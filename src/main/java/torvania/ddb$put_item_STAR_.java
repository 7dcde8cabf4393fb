package torvania;

import com.amazonaws.services.dynamodb.AmazonDynamoDBClient;
import com.amazonaws.services.dynamodb.model.PutItemRequest;

/** (put-item* client request-map): the result of putItem as data. */
public final class ddb$put_item_STAR_ extends clojure.lang.AFunction {
    public Object invoke(Object client, Object request) {
        return torvania.datafy.BeanFn.call(PutItemRequest.class, request, ((AmazonDynamoDBClient) client)::putItem);
    }
}
