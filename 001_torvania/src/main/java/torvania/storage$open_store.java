package torvania;

import clojure.lang.AFunction;
import clojure.lang.Keyword;
import clojure.lang.Named;
import clojure.lang.RT;
import clojure.lang.Var;

/** (open-store args): the store that the transactor settings args name: protocol "dev" -> the folder :data-dir. */
public final class storage$open_store extends AFunction {
    static final Keyword PROTOCOL = Keyword.intern("protocol"), DATA_DIR = Keyword.intern("data-dir");
    static final Var DIR_STORE = RT.var("torvania.storage", "dir-store");

    public Object invoke(Object args) {
        Object p = RT.get(args, PROTOCOL);
        String protocol = p instanceof Named ? ((Named) p).getName() : String.valueOf(p);
        if (protocol.equals("dev")) {
            Object dir = RT.get(args, DATA_DIR);
            if (dir == null) throw new IllegalArgumentException("protocol dev needs :data-dir");
            return DIR_STORE.invoke(dir);
        }
        throw new IllegalArgumentException("Unknown storage protocol: " + protocol);
    }
}
