package torvania;

import clojure.lang.*;
import com.amazonaws.*;
import org.slf4j.*;
import clojure.lang.Compiler;

/** (log-errors f & args): (apply f args), logging an AWS exception before it is rethrown. */
public final class ddb$log_errors extends RestFn {
    static final Logger LOG = LoggerFactory.getLogger("torvania.ddb");

    public int getRequiredArity() {
        return 1;
    }

    protected Object doInvoke(Object f, Object args) {
        try {
            return ((IFn) f).applyTo((ISeq) args);
        } catch (AmazonServiceException e) {
            LOG.warn("{} failed: {} {} ({})", Compiler.demunge(f.getClass().getName()), e.getErrorCode(), e.getMessage(), e.getStatusCode());
            throw e;
        } catch (AmazonClientException e) {
            LOG.warn("{} failed: {}", Compiler.demunge(f.getClass().getName()), e.getMessage());
            throw e;
        }
    }
}
