package torvania;

import clojure.lang.*;

/** (deattr m): the value of AttributeValue data; numbers read back, sets as sets. */
public final class ddb$deattr extends AFunction {
    static final Keyword S = Keyword.intern("s"), N = Keyword.intern("n"), B = Keyword.intern("b"),
            SS = Keyword.intern("ss"), NS = Keyword.intern("ns");

    public Object invoke(Object m) {
        Object v;
        if ((v = RT.get(m, S)) != null || (v = RT.get(m, B)) != null) return v;
        if ((v = RT.get(m, N)) != null) return number(v);
        if ((v = RT.get(m, SS)) != null) return PersistentHashSet.create(RT.seq(v));
        ITransientCollection set = PersistentHashSet.EMPTY.asTransient();
        for (Object n : (Iterable<?>) RT.get(m, NS)) set = set.conj(number(n));
        return set.persistent();
    }

    static Object number(Object s) {
        return EdnReader.readString((String) s, PersistentArrayMap.EMPTY);
    }
}
