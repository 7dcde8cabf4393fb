package torvania;

import clojure.lang.*;
import java.util.Arrays;

/** (with-log name & body), a macro: runs body and logs "name took N ms" (java.util.logging, logger torvania.index). */
public final class index$with_log extends RestFn {
    public int getRequiredArity() {
        return 3;
    }

    private static Object list(Object... xs) {
        return PersistentList.create(Arrays.asList(xs));
    }

    protected Object doInvoke(Object form, Object env, Object name, Object body) {
        Symbol start = Symbol.intern("start__" + RT.nextID()), ret = Symbol.intern("ret__" + RT.nextID());
        Object nanos = list(Symbol.intern("System/nanoTime"));
        return list(Symbol.intern("clojure.core/let"),
            RT.vector(start, nanos, ret, RT.cons(Symbol.intern("do"), (ISeq) body)),
            list(Symbol.intern(".info"), list(Symbol.intern("java.util.logging.Logger/getLogger"), "torvania.index"),
                list(Symbol.intern("clojure.core/str"), name, " took ",
                    list(Symbol.intern("clojure.core/quot"), list(Symbol.intern("clojure.core/-"), nanos, start), 1000000L), " ms")),
            ret);
    }
}
