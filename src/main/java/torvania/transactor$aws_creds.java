package torvania;

import clojure.lang.AFunction;
import com.amazonaws.auth.BasicAWSCredentials;

/** (aws-creds [ak sk]): credentials for the AWS clients when both are set, else nil. */
public final class transactor$aws_creds extends AFunction {
    public Object invoke(Object ak, Object sk) {
        return ak != null && sk != null ? new BasicAWSCredentials(ak.toString(), sk.toString()) : null;
    }
}
