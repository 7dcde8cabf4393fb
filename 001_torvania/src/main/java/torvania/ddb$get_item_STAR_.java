package torvania;

import clojure.lang.*;
import com.amazonaws.services.dynamodb.AmazonDynamoDBClient;
import com.amazonaws.services.dynamodb.model.GetItemRequest;

/** (get-item* client request-map): the result of getItem as data. */
public final class ddb$get_item_STAR_ extends AFunction {
    static final Var DATA_TO_OBJECT = RT.var("torvania.datafy", "data-to-object");
    static final Var OBJECT_TO_DATA = RT.var("torvania.datafy", "object-to-data");

    public Object invoke(Object o, Object x1) {
        return OBJECT_TO_DATA.invoke(((AmazonDynamoDBClient) o).getItem((GetItemRequest) DATA_TO_OBJECT.invoke(GetItemRequest.class, x1)));
    }
}
