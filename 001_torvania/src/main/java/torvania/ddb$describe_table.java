package torvania;

import clojure.lang.*;
import com.amazonaws.services.dynamodb.AmazonDynamoDBClient;
import com.amazonaws.services.dynamodb.model.DescribeTableRequest;

/** (describe-table client request-map): the result of describeTable as data. */
public final class ddb$describe_table extends AFunction {
    static final Var DATA_TO_OBJECT = RT.var("torvania.datafy", "data-to-object");
    static final Var OBJECT_TO_DATA = RT.var("torvania.datafy", "object-to-data");

    public Object invoke(Object o, Object x1) {
        return OBJECT_TO_DATA.invoke(((AmazonDynamoDBClient) o).describeTable((DescribeTableRequest) DATA_TO_OBJECT.invoke(DescribeTableRequest.class, x1)));
    }
}
