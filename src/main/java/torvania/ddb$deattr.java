/*
 * Turns AttributeValue data back into a value by checking keys in turn: :s or :b is returned as
 * is, :n is read as EDN, :ss or :bs becomes a set, and otherwise :ns becomes a set of read
 * numbers.
 */
package torvania;

import clojure.lang.*;
import static torvania.ddb$create_item.*;

/** (deattr m): the value of AttributeValue data; numbers read back, sets as sets. */
public final class ddb$deattr extends AFunction {
    public Object invoke(Object m) {
        Object v;
        if ((v = RT.get(m, S)) != null || (v = RT.get(m, B)) != null) return v;
        if ((v = RT.get(m, N)) != null) return number(v);
        if ((v = RT.get(m, SS)) != null || (v = RT.get(m, BS)) != null) return PersistentHashSet.create(RT.seq(v));
        return PersistentHashSet.create(((java.util.Collection<?>) RT.get(m, NS)).stream().map(ddb$deattr::number).toArray());
    }

    static Object number(Object s) {
        // EDN reading turns "42" into a Long and "1.5" into a Double.
        return EdnReader.readString((String) s, PersistentArrayMap.EMPTY);
    }
}
