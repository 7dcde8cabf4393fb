/*
 * Holds an immutable database value and derives new ones from it. applyDatoms folds datoms into a
 * schema cache and four in-memory sorted sets, and withIndex attaches a persistent index and drops
 * the memory datoms it covers. as_of, since and history return filtered copies, and every
 * derivation starts from copy, so earlier values stay unchanged. datoms resolves idents in the
 * query components, scans the memory set from the key's position, asks the persistent index for
 * the same prefix, and merges both under the filter. Schema attributes read by learn drive isRef,
 * which decides RAET membership and how values are resolved.
 */
package torvania.db;

import clojure.lang.*;
import java.util.*;
import torvania.index.DatomOrder;

/** A database value: basis t, schema, persistent index (t <= indexT), memory index, as-of / since / history filter. */
public final class Db implements IDb, Cloneable {
    /**
     * The low 42 bits of an id or tx hold its count or t, and the bits above hold the partition;
     * e.g. 3L << 42 is partition 3, t 0.
     */
    public static final long MASK = (1L << 42) - 1;
    static final Keyword[] ORDERS = {EAVT, AEVT, AVET, RAET};
    /**
     * Comparator i sorts the set for ORDERS[i]; mem, POS and these arrays all share that index.
     */
    @SuppressWarnings("rawtypes")
    static final Comparator[] CMPS = {new torvania.index$reify__3474(null), new torvania.index$reify__3478(null),
        new torvania.index$reify__3476(null), new torvania.index$reify__3480(null)};
    static final IFn MERGE_DATA = new torvania.index$merge_data();
    /** Datom positions of each order's components. */
    static final int[][] POS = {{0, 1, 2, 3}, {1, 0, 2, 3}, {1, 2, 0, 3}, {2, 1, 0, 3}};
    public static final Keyword ID = kw("db/id"), IDENT = kw("db/ident"), VALUE_TYPE = kw("db/valueType"),
        CARDINALITY = kw("db/cardinality"), UNIQUE = kw("db/unique"), FULLTEXT = kw("db/fulltext"),
        REF = kw("db.type/ref");
    /**
     * Indexed by attribute id: datoms of ids 1, 4, 5, 6 and 8 feed the schema cache, and learn
     * skips any other attribute.
     */
    static final Keyword[] SCHEMA_KEYS = {null, IDENT, null, null, VALUE_TYPE, CARDINALITY, UNIQUE, null, FULLTEXT};
    /**
     * Position i is the ident of entity id i at bootstrap, so ids such as 14 (:db.type/ref) and 18
     * refer to these positions.
     */
    static final String[] BOOT_IDENTS = {"db.part/db", "db/ident", "db.part/tx", "db.part/user", "db/valueType",
        "db/cardinality", "db/unique", "db/doc", "db/fulltext", "db/txInstant", "db.type/string", "db.type/long",
        "db.type/boolean", "db.type/keyword", "db.type/ref", "db.type/instant", "db.type/uuid", "db.type/double",
        "db.cardinality/one", "db.cardinality/many", "db.unique/identity", "db.unique/value"};
    /** Bootstrap attributes: {id, value type id}; all of cardinality one (18); :db/ident unique identity (20). */
    static final long[][] BOOT_ATTRS = {{1, 13}, {4, 14}, {5, 14}, {6, 14}, {7, 10}, {8, 12}, {9, 15}};

    /**
     * indexT -1, asOf Long.MAX_VALUE and since -1 leave every t visible until withIndex or the
     * filters change them.
     */
    long t, maxDb, maxUser, indexT = -1, asOf = Long.MAX_VALUE, since = -1;
    boolean history;
    /**
     * Called as (pindex order components) to get persisted datoms; it is null until withIndex, and
     * until then datoms reads memory only.
     */
    IFn pindex;
    /** raw: id -> {schema key -> value as stored}; attrs: id -> attribute map with idents for values. */
    IPersistentMap raw = PersistentHashMap.EMPTY, idents = PersistentHashMap.EMPTY, ids = PersistentHashMap.EMPTY,
        attrs = PersistentHashMap.EMPTY;
    /**
     * Set o holds memory datoms in ORDERS[o]; set 3 holds only those whose attribute is a ref.
     */
    PersistentTreeSet[] mem = new PersistentTreeSet[4];

    static Keyword kw(String s) {
        return Keyword.intern(s);
    }

    public static IPersistentVector datom(long e, long a, Object v, long tx, boolean added) {
        return LazilyPersistentVector.createOwning(e, a, v, tx, added);
    }

    static long lng(Object x) {
        return ((Number) x).longValue();
    }

    /**
     * Example: tx (3L << 42) | 7 gives t 7.
     */
    static long txT(Object d) {
        return lng(RT.nth(d, 3)) & MASK;
    }

    static ISeq seqOf(List<Object> l) {
        return l.isEmpty() ? PersistentList.EMPTY : ArraySeq.create(l.toArray());
    }

    /**
     * Compares by identity, which works because Keyword.intern returns one instance per name.
     */
    static int order(Object index) {
        for (int i = 0; i < 4; i++) if (ORDERS[i] == index) return i;
        throw new IllegalArgumentException("Unknown index: " + index);
    }

    public static Db empty() {
        Db db = new Db();
        for (int i = 0; i < 4; i++) db.mem[i] = PersistentTreeSet.create(CMPS[i], null);
        List<Object> ds = new ArrayList<>();
        long tx = 3L << 42;
        // Ident datoms come first so that, when learn builds an attribute map, ids already
        // resolves value-type and cardinality ids to keywords.
        for (int i = 0; i < BOOT_IDENTS.length; i++) ds.add(datom(i, 1, kw(BOOT_IDENTS[i]), tx, true));
        for (long[] a : BOOT_ATTRS) {
            ds.add(datom(a[0], 4, a[1], tx, true));
            ds.add(datom(a[0], 5, 18L, tx, true));
        }
        // Marks :db/ident (id 1) as :db.unique/identity (id 20).
        ds.add(datom(1, 6, 20L, tx, true));
        return db.applyDatoms(0, ds);
    }

    Db copy() {
        try {
            Db n = (Db) clone();
            // clone shares the array, so it is copied here; otherwise storing a new set into n.mem
            // would change this value's memory too.
            n.mem = mem.clone();
            return n;
        } catch (CloneNotSupportedException e) {
            throw Util.sneakyThrow(e);
        }
    }

    public Db applyDatoms(long t, Object datoms) {
        Db n = copy();
        n.t = t;
        // The whole batch is learned before indexing, so an attribute defined as a ref in the same
        // batch already routes its datoms into RAET.
        for (ISeq s = RT.seq(datoms); s != null; s = s.next()) n.learn((IPersistentVector) s.first());
        for (ISeq s = RT.seq(datoms); s != null; s = s.next()) {
            for (int o = 0; o < 3; o++) n.mem[o] = (PersistentTreeSet) n.mem[o].cons(s.first());
            if (n.isRef(RT.nth(s.first(), 1))) n.mem[3] = (PersistentTreeSet) n.mem[3].cons(s.first());
        }
        return n;
    }

    private void see(long e) {
        // Only partitions 0 and 4 are tracked; e.g. (4L << 42) | 9 raises maxUser to at least 9.
        long part = e >>> 42, c = e & MASK;
        if (part == 0) maxDb = Math.max(maxDb, c);
        else if (part == 4) maxUser = Math.max(maxUser, c);
    }

    /** Counts the ids in datom d: its entity, and its value when its attribute is a ref. */
    private void seeIds(Object d) {
        see(lng(RT.nth(d, 0)));
        if (isRef(RT.nth(d, 1))) see(lng(RT.nth(d, 2)));
    }

    private void learn(IPersistentVector d) {
        long e = lng(d.nth(0)), a = lng(d.nth(1));
        seeIds(d);
        Keyword k = a < SCHEMA_KEYS.length ? SCHEMA_KEYS[(int) a] : null;
        if (k == null) return;
        Object id = e, v = d.nth(2);
        IPersistentMap m = (IPersistentMap) raw.valAt(id, PersistentArrayMap.EMPTY);
        // An assertion overwrites the key; a retraction removes it only when its value is the one
        // stored, and any other retraction changes nothing.
        if (RT.booleanCast(d.nth(4))) m = m.assoc(k, v);
        else if (Util.equiv(m.valAt(k), v)) m = m.without(k);
        else return;
        raw = raw.assoc(id, m);
        Object old = ids.valAt(id), ident = m.valAt(IDENT);
        // Drops the entity's previous ident from the reverse map so that a replaced ident no
        // longer resolves.
        if (old != null) idents = idents.without(old);
        if (ident != null) idents = idents.assoc(ident, id);
        ids = ident == null ? ids.without(id) : ids.assoc(id, ident);
        Object vt = m.valAt(VALUE_TYPE), card = m.valAt(CARDINALITY), u = m.valAt(UNIQUE), ft = m.valAt(FULLTEXT);
        // An entity counts as an attribute only once it has both a value type and a cardinality;
        // losing either removes it from attrs.
        if (vt == null || card == null) {
            attrs = attrs.without(id);
            return;
        }
        // Value type, cardinality and unique are stored as idents; e.g. value type id 14 becomes
        // :db.type/ref, which is what isRef compares.
        IPersistentMap am = RT.map(ID, id, IDENT, ident, VALUE_TYPE, ids.valAt(vt), CARDINALITY, ids.valAt(card));
        if (u != null) am = am.assoc(UNIQUE, ids.valAt(u));
        if (ft != null) am = am.assoc(FULLTEXT, ft);
        attrs = attrs.assoc(id, am);
    }

    public long maxCount(long part) {
        // Any part other than 0 answers with the user-partition count.
        return part == 0 ? maxDb : maxUser;
    }

    boolean isRef(Object a) {
        // True only for attributes whose cached value type is :db.type/ref; unknown attributes
        // give false.
        return RT.get(attribute(a), VALUE_TYPE) == REF;
    }

    public Db withIndex(IFn pindex, long indexT) {
        // When the index is newer than this value, the schema and counters are rebuilt from the
        // index on top of the bootstrap value instead of being kept.
        Db n = t < indexT ? empty() : copy();
        for (int o = 0; o < 4; o++) {
            n.mem[o] = PersistentTreeSet.create(CMPS[o], null);
            // Memory keeps only datoms newer than indexT; older ones are served by pindex.
            for (Object d : mem[o]) if (txT(d) > indexT) n.mem[o] = (PersistentTreeSet) n.mem[o].cons(d);
        }
        n.pindex = pindex;
        n.indexT = indexT;
        if (t < indexT) {
            n.t = indexT;
            // Learns each schema attribute's datoms from the AEVT index, then scans all of EAVT to
            // restore the id counters.
            for (int a = 0; a < SCHEMA_KEYS.length; a++)
                if (SCHEMA_KEYS[a] != null)
                    for (ISeq s = RT.seq(MERGE_DATA.invoke(CMPS[1], pindex.invoke(ORDERS[1], RT.vector((long) a)), null)); s != null; s = s.next())
                        n.learn((IPersistentVector) s.first());
            for (ISeq s = RT.seq(pindex.invoke(ORDERS[0], RT.vector())); s != null; s = s.next())
                n.seeIds(s.first());
        }
        return n;
    }

    public ISeq memDatoms(Object index, long asOfT) {
        List<Object> l = new ArrayList<>();
        // Applies only the asOfT bound, not this value's as-of, since or history filter.
        for (Object d : mem[order(index)]) if (txT(d) <= asOfT) l.add(d);
        return seqOf(l);
    }

    private static boolean prefix(Object d, Object[] key, int[] pos, int n) {
        // Checks only the first n components, at the datom positions the order puts first.
        for (int i = 0; i < n; i++) if (DatomOrder.compareValues(key[pos[i]], RT.nth(d, pos[i])) != 0) return false;
        return true;
    }

    private void keep(Object d, List<Object> l) {
        long dt = txT(d);
        // since restricts here only in history mode; otherwise datoms applies it after the merge.
        if (dt <= asOf && (!history || dt > since)) l.add(d);
    }

    /**
     * Components follow the order's POS positions. Entity and attribute components always go
     * through entid, and a value does too in RAET or when it is a keyword for a ref attribute. Any
     * component that resolves to null makes the result empty. E.g. (datoms :aevt [:db/ident])
     * builds key [nil 1 nil nil].
     */
    @SuppressWarnings("unchecked")
    public Object datoms(Object index, Object components) {
        int o = order(index), n = RT.count(components);
        int[] pos = POS[o];
        Object[] key = new Object[4], comps = new Object[n];
        for (int i = 0; i < n; i++) {
            Object c = RT.nth(components, i);
            int p = pos[i];
            if (p < 2 || p == 2 && (o == 3 || c instanceof Keyword && isRef(key[1]))) c = entid(c);
            if (c == null) return PersistentList.EMPTY;
            key[p] = comps[i] = c;
        }
        List<Object> m = new ArrayList<>(), p = new ArrayList<>(), out = new ArrayList<>();
        // Starts at the first memory datom the order's comparator places at or after the partial
        // key, and stops at the first one outside the prefix.
        for (ISeq s = n == 0 ? mem[o].seq() : mem[o].seqFrom(LazilyPersistentVector.createOwning(key), true);
             s != null && prefix(s.first(), key, pos, n); s = s.next()) keep(s.first(), m);
        if (pindex != null)
            for (ISeq s = RT.seq(pindex.invoke(ORDERS[o], LazilyPersistentVector.createOwning(comps))); s != null; s = s.next())
                keep(s.first(), p);
        // History results are not merged: persisted and memory datoms are concatenated and sorted.
        if (history) {
            p.addAll(m);
            p.sort(CMPS[o]);
            return seqOf(p);
        }
        // Merges persisted and memory datoms through MERGE_DATA, then drops those with t at or
        // below since.
        for (ISeq s = RT.seq(MERGE_DATA.invoke(CMPS[o], seqOf(p), seqOf(m))); s != null; s = s.next())
            if (txT(s.first()) > since) out.add(s.first());
        return seqOf(out);
    }

    public Object basis_t() {
        return t;
    }

    public Object as_of(Object t) {
        Db n = copy();
        // Masking lets a full tx id stand for its t.
        n.asOf = lng(t) & MASK;
        return n;
    }

    public Object since(Object t) {
        Db n = copy();
        n.since = lng(t) & MASK;
        return n;
    }

    public Object history() {
        Db n = copy();
        n.history = true;
        return n;
    }

    public Object entid(Object x) {
        // Numbers are taken as ids; anything else is looked up as an ident, giving null when
        // unknown.
        return x instanceof Number ? lng(x) : idents.valAt(x);
    }

    public Object ident(Object id) {
        return ids.valAt(entid(id));
    }

    public Object attribute(Object a) {
        return attrs.valAt(entid(a));
    }
}
