package torvania;

import clojure.lang.*;

/** The shutdown hook that writes the garbage left in memory. */
public final class transactor$fn__10434 extends AFunction {
    static final Var WRITE_ALL_GARBAGE = RT.var("torvania.transactor", "write-all-garbage");

    public Object invoke() {
        Runtime.getRuntime().addShutdownHook(new Thread(() -> WRITE_ALL_GARBAGE.invoke(), "torvania-garbage"));
        return null;
    }
}
