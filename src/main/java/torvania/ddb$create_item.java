package torvania;

import clojure.lang.*;
import java.util.*;
import torvania.datafy.BeanFn;

/** (create-item m): a map as a DynamoDB item, {"name" attribute-value-data}; a keyword's name keeps its namespace ("ns/name"). */
public final class ddb$create_item extends AFunction {
    static final Keyword S = Keyword.intern("s"), N = Keyword.intern("n"), B = Keyword.intern("b"),
            SS = Keyword.intern("ss"), NS = Keyword.intern("ns"), BS = Keyword.intern("bs");

    public Object invoke(Object m) {
        ITransientMap item = PersistentArrayMap.EMPTY.asTransient();
        for (Map.Entry<?, ?> e : ((Map<?, ?>) m).entrySet()) item = item.assoc(e.getKey() instanceof Keyword ? ((Keyword) e.getKey()).sym.toString() : BeanFn.name(e.getKey()), attr(e.getValue()));
        return item.persistent();
    }

    /** A value as AttributeValue data: a string {:s}, a number {:n}, a byte array {:b}, a set of byte arrays {:bs}, of numbers {:ns}, of strings {:ss}. */
    static Object attr(Object v) {
        if (v instanceof String) return RT.map(S, v);
        if (v instanceof Number) return RT.map(N, v.toString());
        if (v instanceof byte[]) return RT.map(B, v);
        if (v instanceof Set) {
            Set<?> s = (Set<?>) v;
            if (!s.isEmpty() && s.stream().allMatch(o -> o instanceof byte[])) return RT.map(BS, RT.vector(s.stream().map(o -> java.nio.ByteBuffer.wrap((byte[]) o)).toArray()));
            return RT.map(s.stream().allMatch(o -> o instanceof Number) ? NS : SS, RT.vector(s.stream().map(String::valueOf).toArray()));
        }
        throw new IllegalArgumentException("No DynamoDB attribute type for " + v);
    }
}
