package torvania;

import clojure.lang.AFunction;
import torvania.db.Db;

/** (empty-db): a Db at basis t 0 holding only the bootstrap schema. */
public final class db$empty_db extends AFunction {
    public Object invoke() {
        return Db.empty();
    }
}
