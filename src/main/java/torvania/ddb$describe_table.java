package torvania;

import com.amazonaws.services.dynamodb.AmazonDynamoDBClient;
import com.amazonaws.services.dynamodb.model.DescribeTableRequest;

/** (describe-table client request-map): the result of describeTable as data. */
public final class ddb$describe_table extends clojure.lang.AFunction {
    public Object invoke(Object client, Object request) {
        return torvania.datafy.BeanFn.call(DescribeTableRequest.class, request, ((AmazonDynamoDBClient) client)::describeTable);
    }
}
