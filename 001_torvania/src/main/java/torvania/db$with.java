package torvania;

import clojure.lang.*;
import java.util.*;
import torvania.db.Db;

/** (with db tx-data): applies a transaction, returns {:db-before :db-after :tx-data :tempids}. */
public final class db$with extends AFunction {
    static final Var apply_datoms = RT.var("torvania.db", "apply-datoms");
    static final Keyword ADD = Keyword.intern("db", "add"), RETRACT = Keyword.intern("db", "retract"),
        ID = Keyword.intern("db", "id"), IDENT = Keyword.intern("db", "ident"), EAVT = Keyword.intern("eavt"),
        VALUE_TYPE = Keyword.intern("db", "valueType"),
        CARDINALITY = Keyword.intern("db", "cardinality"), ONE = Keyword.intern("db.cardinality", "one"),
        DATOM = Keyword.intern(null, "datom"), DB_BEFORE = Keyword.intern(null, "db-before"),
        DB_AFTER = Keyword.intern(null, "db-after"), TX_DATA = Keyword.intern(null, "tx-data"),
        TEMPIDS = Keyword.intern(null, "tempids");
    static final Keyword[] TYPES = {Keyword.intern("db.type", "string"), Keyword.intern("db.type", "long"),
        Keyword.intern("db.type", "boolean"), Keyword.intern("db.type", "keyword"), Keyword.intern("db.type", "ref"),
        Keyword.intern("db.type", "instant"), Keyword.intern("db.type", "uuid"), Keyword.intern("db.type", "double")};
    static final Class<?>[] CLASSES = {String.class, Long.class, Boolean.class, Keyword.class, Long.class,
        Date.class, UUID.class, Double.class};

    static ExceptionInfo error(String msg, Object[] op) {
        IPersistentVector form = RT.vector(op[0], op[1], op[2], op[3]);
        return new ExceptionInfo(msg + " in datom " + RT.printString(form), RT.map(DATOM, form));
    }

    static boolean isTempid(Object x) {
        return x instanceof String || x instanceof Number && ((Number) x).longValue() < 0;
    }

    static Object tempKey(Object x) {
        return x instanceof Number ? (Object) ((Number) x).longValue() : x;
    }

    /** The value v coerced to the attribute's type (refs still unresolved), or null if of another type. */
    static Object coerce(Keyword type, Object v) {
        if (v instanceof Integer || v instanceof Short || v instanceof Byte) v = ((Number) v).longValue();
        if (v instanceof Float) v = ((Float) v).doubleValue();
        for (int i = 0; i < TYPES.length; i++)
            if (TYPES[i] == type) return i == 4 && (v instanceof Keyword || isTempid(v)) || CLASSES[i].isInstance(v) ? v : null;
        return null;
    }

    public Object invoke(Object dbo, Object txData) {
        Db db = (Db) dbo;
        List<Object[]> ops = new ArrayList<>();
        for (ISeq s = RT.seq(txData); s != null; s = s.next()) {
            Object f = s.first();
            if (f instanceof Map) {
                IPersistentMap m = (IPersistentMap) f;
                Object e = m.valAt(ID);
                for (ISeq es = RT.seq(m); es != null; es = es.next()) {
                    Map.Entry<?, ?> en = (Map.Entry<?, ?>) es.first();
                    if (en.getKey() == ID) continue;
                    Object v = en.getValue();
                    IPersistentMap am = (IPersistentMap) db.attribute(en.getKey());
                    if (v instanceof Collection && am != null && am.valAt(CARDINALITY) != ONE)
                        for (Object x : (Collection<?>) v) ops.add(new Object[]{ADD, e, en.getKey(), x});
                    else ops.add(new Object[]{ADD, e, en.getKey(), v});
                }
            } else {
                Object[] op = {RT.nth(f, 0, null), RT.nth(f, 1, null), RT.nth(f, 2, null), RT.nth(f, 3, null)};
                if (op[0] != ADD && op[0] != RETRACT || RT.count(f) != 4) throw error("Invalid operation", op);
                ops.add(op);
            }
        }
        Map<Object, Long> parts = new LinkedHashMap<>();
        List<IPersistentMap> attrs = new ArrayList<>();
        for (Object[] op : ops) {
            IPersistentMap am = (IPersistentMap) db.attribute(op[2]);
            if (am == null) throw error("Unknown attribute " + RT.printString(op[2]), op);
            attrs.add(am);
            if (isTempid(op[1])) {
                Long p = parts.get(tempKey(op[1]));
                parts.put(tempKey(op[1]), p != null && p == 0 || Util.equiv(am.valAt(ID), 4L) ? 0L : 4L);
            }
            if (am.valAt(VALUE_TYPE) == TYPES[4] && isTempid(op[3])) parts.putIfAbsent(tempKey(op[3]), 4L);
        }
        long t = Math.max(1000, ((Number) db.basis_t()).longValue() + 1), tx = (3L << 42) + t;
        long[] next = {db.maxCount(0), 0, 0, 0, db.maxCount(4)};
        Map<Object, Object> tempids = new LinkedHashMap<>();
        for (Map.Entry<Object, Long> en : parts.entrySet()) {
            int p = en.getValue().intValue();
            tempids.put(en.getKey(), ((long) p << 42) + ++next[p]);
        }
        List<Object> out = new ArrayList<>();
        out.add(Db.datom(tx, 9, new Date(), tx, true));
        Set<Object> seen = new HashSet<>();
        Map<Object, Object> one = new HashMap<>();
        for (int i = 0; i < ops.size(); i++) {
            Object[] op = ops.get(i);
            IPersistentMap am = attrs.get(i);
            Object e = isTempid(op[1]) ? tempids.get(tempKey(op[1])) : db.entid(op[1]);
            if (e == null) throw error("Unknown entity " + RT.printString(op[1]), op);
            Object a = am.valAt(ID), v = coerce((Keyword) am.valAt(VALUE_TYPE), op[3]);
            if (v == null) throw error("Value of the wrong type for " + RT.printString(am.valAt(IDENT)), op);
            if (am.valAt(VALUE_TYPE) == TYPES[4]) {
                v = isTempid(v) ? tempids.get(tempKey(v)) : db.entid(v);
                if (v == null) throw error("Unknown entity " + RT.printString(op[3]), op);
            }
            if (op[0] == RETRACT) {
                if (seen.add(RT.vector(e, a, v)) && RT.seq(db.datoms(EAVT, RT.vector(e, a, v))) != null)
                    out.add(Db.datom((Long) e, (Long) a, v, tx, false));
                continue;
            }
            if (am.valAt(CARDINALITY) == ONE) {
                Object prev = one.put(RT.vector(e, a), v);
                if (prev != null && !Util.equiv(prev, v)) throw error("Two values for a cardinality one attribute", op);
                for (ISeq s = RT.seq(db.datoms(EAVT, RT.vector(e, a))); s != null; s = s.next()) {
                    Object old = RT.nth(s.first(), 2);
                    if (!Util.equiv(old, v) && seen.add(RT.vector(e, a, old)))
                        out.add(Db.datom((Long) e, (Long) a, old, tx, false));
                }
            }
            if (seen.add(RT.vector(e, a, v)) && RT.seq(db.datoms(EAVT, RT.vector(e, a, v))) == null)
                out.add(Db.datom((Long) e, (Long) a, v, tx, true));
        }
        IPersistentVector txd = LazilyPersistentVector.create(out);
        return RT.map(DB_BEFORE, db, DB_AFTER, apply_datoms.invoke(db, t, txd), TX_DATA, txd,
            TEMPIDS, PersistentHashMap.create(tempids));
    }
}
