package torvania;

import clojure.lang.*;
import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.services.dynamodb.AmazonDynamoDBClient;

/** (client creds [config]): a DynamoDB client on config's :endpoint, else system property torvania.ddb.endpoint, else AWS's default. */
public final class ddb$client extends AFunction {
    static final Keyword ENDPOINT = Keyword.intern("endpoint");

    public Object invoke(Object creds) {
        return invoke(creds, null);
    }

    public Object invoke(Object creds, Object config) {
        AmazonDynamoDBClient c = new AmazonDynamoDBClient((AWSCredentials) creds);
        Object endpoint = RT.get(config, ENDPOINT, System.getProperty("torvania.ddb.endpoint"));
        if (endpoint != null) c.setEndpoint((String) endpoint);
        return c;
    }
}
