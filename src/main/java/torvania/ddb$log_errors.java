package torvania;

import clojure.lang.*;
import clojure.lang.Compiler;
import com.amazonaws.AmazonClientException;
import org.slf4j.*;

/** (log-errors f & args): (apply f args), logging an AWS exception (its code and status, for a service's) before it is rethrown. */
public final class ddb$log_errors extends RestFn {
    static final Logger LOG = LoggerFactory.getLogger("torvania.ddb");

    public int getRequiredArity() {
        return 1;
    }

    protected Object doInvoke(Object f, Object args) {
        try {
            return ((IFn) f).applyTo((ISeq) args);
        } catch (AmazonClientException e) {
            LOG.warn("{} failed: {}", Compiler.demunge(f.getClass().getName()), e.toString());
            throw e;
        }
    }
}
