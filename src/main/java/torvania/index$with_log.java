/*
 * A macro that expands (with-log name body...) into a call to run, with the body wrapped in a
 * no-argument fn. run times that call and logs the elapsed time at INFO level.
 */
package torvania;

import clojure.lang.*;
import java.util.logging.Logger;

/** (with-log name & body), a macro: body, logging "name took N ms". */
public final class index$with_log extends RestFn {
    public int getRequiredArity() {
        // The required arity of 3 counts the implicit form and env arguments plus name; any
        // further forms arrive together as body.
        return 3;
    }

    protected Object doInvoke(Object form, Object env, Object name, Object body) {
        return RT.list(Symbol.intern("torvania.index$with_log/run"), name,
            RT.listStar(Symbol.intern("fn*"), PersistentVector.EMPTY, (ISeq) body));
    }

    public static Object run(Object name, IFn body) {
        long start = System.nanoTime();
        Object ret = body.invoke();
        // The elapsed time is truncated to whole milliseconds, and a nil name logs as an empty
        // string. The line is logged only after body returns, so a body that throws logs nothing.
        Logger.getLogger("torvania.index").info((name == null ? "" : name) + " took " + (System.nanoTime() - start) / 1000000
            + " ms");
        return ret;
    }
}
