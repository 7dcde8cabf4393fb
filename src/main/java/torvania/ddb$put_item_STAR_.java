package torvania;

import com.amazonaws.services.dynamodb.AmazonDynamoDBClient;
import com.amazonaws.services.dynamodb.model.PutItemRequest;

/** (put-item* client request-map): the result of putItem as data. */
public final class ddb$put_item_STAR_ extends clojure.lang.AFunction {
    public Object invoke(Object o, Object x1) {
        return torvania.datafy.BeanFn.call(PutItemRequest.class, x1, ((AmazonDynamoDBClient) o)::putItem);
    }
}
