package torvania;

import clojure.lang.*;
import java.nio.charset.StandardCharsets;
import torvania.log.LogDirSeq;
import torvania.storage.IStore;

/** (log store from-t): a LogDirSeq of {:t :datoms} per entry log/<t> after from-t (t from 1000, up to the first gap). */
public final class log$log extends AFunction {
    static final Keyword T = Keyword.intern("t"), DATOMS = Keyword.intern("datoms");

    public Object invoke(Object store, Object fromT) {
        return (LogDirSeq) () -> entries((IStore) store, Math.max(1000, ((Number) fromT).longValue() + 1));
    }

    static LazySeq entries(IStore store, long t) {
        return new LazySeq(new AFn() {
            public Object invoke() {
                byte[] b = store.get("log/" + t);
                return b == null ? null : new Cons(RT.map(T, t, DATOMS, EdnReader.readString(new String(b, StandardCharsets.UTF_8),
                    PersistentArrayMap.EMPTY)), entries(store, t + 1));
            }
        });
    }
}
