package torvania.log;

import clojure.lang.*;
import java.nio.charset.StandardCharsets;
import torvania.storage.IStore;

/** The transaction log of a db-scoped store: entries log/<t>, t consecutive from 1000. */
public final class StoreLog implements LogDirSeq {
    static final Keyword T = Keyword.intern("t"), DATOMS = Keyword.intern("datoms");
    static final Var READ = RT.var("clojure.edn", "read-string");
    final IStore store;
    final long fromT;

    public StoreLog(IStore store, long fromT) {
        this.store = store;
        this.fromT = fromT;
    }

    /** The lazy seq of {:t t :datoms [...]} for each entry with t > fromT, in order, up to the first missing t. */
    public Object log_dir_seq() {
        return entries(Math.max(1000, fromT + 1));
    }

    private LazySeq entries(long t) {
        return new LazySeq(new AFn() {
            public Object invoke() {
                byte[] b = store.get("log/" + t);
                if (b == null) return null;
                return new Cons(RT.map(T, t, DATOMS, READ.invoke(new String(b, StandardCharsets.UTF_8))), entries(t + 1));
            }
        });
    }
}
