/*
 * Expands tx-data into [op e a v] rows, either from 4-element lists with :db/add or :db/retract,
 * or from maps whose keys other than :db/id become :db/add ops on the map's :db/id. A first pass
 * checks each attribute, picks a partition for each tempid, and maps tempids with a matching
 * unique-identity value to existing entities. Then t, the tx id and new entity ids are assigned. A
 * second pass resolves entities and ref values, coerces values, retracts replaced cardinality-one
 * values, and drops adds of present datoms and retracts of absent ones.
 */
package torvania;

import clojure.lang.*;
import java.util.*;
import torvania.db.Db;

/** (with db tx-data): applies a transaction, returns {:db-before :db-after :tx-data :tempids}. */
public final class db$with extends AFunction {
    static final Keyword ADD = Keyword.intern("db", "add"), RETRACT = Keyword.intern("db", "retract"),
        ONE = Keyword.intern("db.cardinality", "one"), DATOM = Keyword.intern("datom"),
        DB_BEFORE = Keyword.intern("db-before"), DB_AFTER = Keyword.intern("db-after"), TX_DATA = Keyword.intern("tx-data"),
        TEMPIDS = Keyword.intern("tempids"), IDENTITY = Keyword.intern("db.unique", "identity");
    static final Keyword[] TYPES = Arrays.stream(new String[]{"string", "long", "boolean", "keyword", "ref", "instant",
        "uuid", "double"}).map(x -> Keyword.intern("db.type", x)).toArray(Keyword[]::new);
    static final Class<?>[] CLASSES = {String.class, Long.class, Boolean.class, Keyword.class, Long.class,
        Date.class, UUID.class, Double.class};

    static ExceptionInfo error(String msg, Object[] op) {
        return new ExceptionInfo(msg + " in datom " + RT.printString(RT.vector(op)), RT.map(DATOM, RT.vector(op)));
    }

    /**
     * Strings and negative numbers are tempids; any other entity reference goes to db.entid.
     */
    static boolean isTempid(Object x) {
        return x instanceof String || x instanceof Number && ((Number) x).longValue() < 0;
    }

    static Object tempKey(Object x) {
        return x instanceof Number ? RT.longCast(x) : x;
    }

    /** v coerced to the attribute's type (refs unresolved), or null if of another type. */
    static Object coerce(Keyword type, Object v) {
        if (v instanceof Integer || v instanceof Short || v instanceof Byte) v = ((Number) v).longValue();
        if (v instanceof Float) v = ((Float) v).doubleValue();
        int i = Arrays.asList(TYPES).indexOf(type);
        // Index 4 is :db.type/ref, which also takes keywords and tempids, and a type missing from
        // TYPES gives null. Example: Integer 5 becomes 5L, which passes :db.type/long but fails
        // :db.type/double.
        return i == 4 && (v instanceof Keyword || isTempid(v)) || i >= 0 && CLASSES[i].isInstance(v) ? v : null;
    }

    public Object invoke(Object dbo, Object txData) {
        Db db = (Db) dbo;
        List<Object[]> ops = new ArrayList<>();
        for (ISeq s = RT.seq(txData); s != null; s = s.next()) {
            Object f = s.first();
            if (f instanceof Map) {
                for (Map.Entry<?, ?> en : ((Map<?, ?>) f).entrySet()) {
                    Object k = en.getKey(), v = en.getValue(), am = db.attribute(k);
                    if (k == Db.ID) continue;
                    // Only a collection on a known attribute that is not cardinality one fans out
                    // into one op per element; any other value stays a single op.
                    boolean many = v instanceof Collection && am != null && RT.get(am, Db.CARDINALITY) != ONE;
                    for (Object x : many ? (Collection<?>) v : Arrays.asList(v))
                        ops.add(new Object[]{ADD, ((Map<?, ?>) f).get(Db.ID), k, x});
                }
            } else {
                Object[] op = {RT.nth(f, 0, null), RT.nth(f, 1, null), RT.nth(f, 2, null), RT.nth(f, 3, null)};
                if (op[0] != ADD && op[0] != RETRACT || RT.count(f) != 4) throw error("Invalid operation", op);
                ops.add(op);
            }
        }
        Map<Object, Long> parts = new LinkedHashMap<>();
        Map<Object, Object> tempids = new LinkedHashMap<>();
        for (Object[] op : ops) {
            IPersistentMap am = (IPersistentMap) db.attribute(op[2]);
            if (am == null) throw error("Unknown attribute " + RT.printString(op[2]), op);
            // A tempid used with the attribute whose id is 4 gets partition 0, otherwise 4;
            // merging with min keeps 0 once any op asks for it.
            if (isTempid(op[1])) parts.merge(tempKey(op[1]), Util.equiv(am.valAt(Db.ID), 4L) ? 0L : 4L, Math::min);
            if (am.valAt(Db.VALUE_TYPE) == Db.REF && isTempid(op[3])) parts.putIfAbsent(tempKey(op[3]), 4L);
            // Matches the raw, uncoerced value against existing datoms of a unique-identity
            // attribute; the entity of the first match becomes the tempid's id.
            Object same = isTempid(op[1]) && am.valAt(Db.UNIQUE) == IDENTITY
                ? RT.first(db.datoms(Db.AVET, RT.vector(am.valAt(Db.ID), op[3]))) : null;
            if (same != null) tempids.put(tempKey(op[1]), RT.nth(same, 0));
        }
        // Example: basis-t 1500 gives t 1501 and tx (3 << 42) + 1501 = 13194139534813; any basis-t
        // up to 999 gives t 1000.
        long t = Math.max(1000, ((Number) db.basis_t()).longValue() + 1), tx = (3L << 42) + t;
        long[] next = {db.maxCount(0), 0, 0, 0, db.maxCount(4)};
        // Each tempid not already resolved by identity gets (partition << 42) plus its partition's
        // next counter value, in first-mention order. With db.maxCount(4) at 7, the first new
        // partition-4 id is 17592186044416 + 8 = 17592186044424.
        parts.forEach((k, p) -> tempids.computeIfAbsent(k, x -> (p << 42) + ++next[p.intValue()]));
        List<Object> out = new ArrayList<>();
        out.add(Db.datom(tx, 9, new Date(), tx, true));
        Set<Object> seen = new HashSet<>();
        Map<Object, Object> one = new HashMap<>();
        for (Object[] op : ops) {
            IPersistentMap am = (IPersistentMap) db.attribute(op[2]);
            Long e = (Long) (isTempid(op[1]) ? tempids.get(tempKey(op[1])) : db.entid(op[1]));
            if (e == null) throw error("Unknown entity " + RT.printString(op[1]), op);
            Long a = (Long) am.valAt(Db.ID);
            Object v = coerce((Keyword) am.valAt(Db.VALUE_TYPE), op[3]);
            if (v == null) throw error("Value of the wrong type for " + RT.printString(am.valAt(Db.IDENT)), op);
            if (am.valAt(Db.VALUE_TYPE) == Db.REF) {
                v = isTempid(v) ? tempids.get(tempKey(v)) : db.entid(v);
                if (v == null) throw error("Unknown entity " + RT.printString(op[3]), op);
            }
            boolean add = op[0] == ADD;
            // For a cardinality-one add, a second different value for the same [e a] in this tx is
            // an error, and each different existing value is retracted once, with seen keeping out
            // repeats.
            if (add && am.valAt(Db.CARDINALITY) == ONE) {
                Object prev = one.put(RT.vector(e, a), v);
                if (prev != null && !Util.equiv(prev, v)) throw error("Two values for a cardinality one attribute", op);
                for (ISeq s = RT.seq(db.datoms(Db.EAVT, RT.vector(e, a))); s != null; s = s.next()) {
                    Object old = RT.nth(s.first(), 2);
                    if (!Util.equiv(old, v) && seen.add(RT.vector(e, a, old)))
                        out.add(Db.datom(e, a, old, tx, false));
                }
            }
            // Emits at most one datom per [e a v]: an add only when the datom is absent from db, a
            // retract only when it is present.
            if (seen.add(RT.vector(e, a, v)) && (RT.seq(db.datoms(Db.EAVT, RT.vector(e, a, v))) == null) == add)
                out.add(Db.datom(e, a, v, tx, add));
        }
        IPersistentVector txd = LazilyPersistentVector.create(out);
        return RT.map(DB_BEFORE, db, DB_AFTER, db.applyDatoms(t, txd), TX_DATA, txd,
            TEMPIDS, PersistentHashMap.create(tempids));
    }
}
