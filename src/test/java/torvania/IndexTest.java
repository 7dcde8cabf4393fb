/*
 * Builds databases through torvania.db and logs each transaction into a fresh directory store
 * under a db/ prefix, then tests index merging and loading. tx applies transaction data with
 * db/with and appends the resulting tx-data to the log under the new basis t. people adds a schema
 * and 160 entities whose 403-character names make the merged index span several segments. Tests
 * merge with merge-db, then check that load-db rebuilds the same datoms in all four orders from
 * the index root plus the log written after it, including retractions seen through as-of and
 * history.
 */
package torvania;

import clojure.lang.*;
import java.nio.file.Files;
import java.util.List;
import org.junit.Test;
import torvania.db.IDb;
import torvania.storage.IStore;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


public class IndexTest {
    static {
        // Both namespaces are loaded once in the static initializer, so the lookups through v
        // reach bound functions; torvania.db and torvania.index are used without being required
        // here.
        RT.var("clojure.core", "require").invoke(Symbol.intern("torvania.log"), Symbol.intern("torvania.storage"));
    }

    /**
     * Prefixes the short name, so v("index", "merge-db") names torvania.index/merge-db.
     */
    static Var v(String ns, String name) {
        return RT.var("torvania." + ns, name);
    }

    static final Keyword[] ORDERS = {Keyword.intern("eavt"), Keyword.intern("aevt"), Keyword.intern("avet"), Keyword.intern("raet")};
    static final Object NAME = Keyword.intern("p/name");

    IStore store() throws Exception {
        // Each call makes a new temporary folder, so tests share no stored data.
        Object dir = v("storage", "dir-store").invoke(Files.createTempDirectory("idx").toString());
        return (IStore) v("storage", "prefixed").invoke(dir, "db/");
    }

    /** db after tx-data (EDN), its tx logged in store. */
    static IDb tx(IStore store, Object db, String edn) {
        IPersistentMap r = (IPersistentMap) v("db", "with").invoke(db, RT.readString(edn));
        IDb after = (IDb) r.valAt(Keyword.intern("db-after"));
        // The tx-data is appended under db-after's basis t, so the log holds the same change that
        // with produced in memory.
        v("log", "append-tx").invoke(store, after.basis_t(), r.valAt(Keyword.intern("tx-data")));
        return after;
    }

    /** Schema, then 160 people (long names) in :db.part/user, each a friend of the one before. */
    static IDb people(IStore store) {
        IDb db = tx(store, v("db", "empty-db").invoke(), "[{:db/id \"n\" :db/ident :p/name :db/valueType :db.type/string"
            + " :db/cardinality :db.cardinality/one} {:db/id \"f\" :db/ident :p/friend :db/valueType :db.type/ref"
            + " :db/cardinality :db.cardinality/many}]");
        StringBuilder b = new StringBuilder("[");
        for (int i = 0; i < 160; i++)
            b.append("{:db/id \"p").append(i).append("\" :p/name \"").append(String.format("%03d", i)).append("x".repeat(400))
                .append(i > 0 ? "\" :p/friend \"p" + (i - 1) : "").append("\"}");
        return tx(store, db, b.append("]").toString());
    }

    static Object merge(IStore store, IDb db) {
        // The merge covers the db up to its own basis t; element 0 of the result is the new root
        // id and element 1 the list of roots and segments it replaces.
        return v("index", "merge-db").invoke(store, v("log", "olookup").invoke(store), db, db.basis_t());
    }

    static void assertSameDatoms(IDb expected, IDb actual) {
        // Compares full scans in each order and uses the order keyword as the message, so a
        // failure names the order that differs.
        for (Keyword o : ORDERS) assertEquals(o.toString(), RT.seq(expected.datoms(o, RT.vector())), RT.seq(actual.datoms(o, RT.vector())));
    }

    static Object datoms(IDb db, String index, Object... comps) {
        return RT.seq(db.datoms(Keyword.intern(index), RT.vector(comps)));
    }

    @Test
    public void mergedIndexLoadsBackWithLogTail() throws Exception {
        IStore store = store();
        IDb db = people(store);
        // The store must now report this merge's root as its current index root.
        Object root = RT.nth(merge(store, db), 0);
        assertEquals(root, v("index", "find-index-root-id").invoke(store));
        // This transaction is logged after the merge, so load-db must apply it from the log on top
        // of the index.
        IDb later = tx(store, db, "[{:db/id \"q\" :p/name \"late\"}]");
        IDb loaded = (IDb) v("log", "load-db").invoke(store);
        assertEquals(later.basis_t(), loaded.basis_t());
        assertSameDatoms(later, loaded);
        // Finds person 060 through avet by the full name and takes the entity id from the first
        // datom.
        Object mid = RT.nth(RT.first(datoms(db, "avet", NAME, "060" + "x".repeat(400))), 0);
        assertEquals(datoms(later, "eavt", mid), datoms(loaded, "eavt", mid));
        assertEquals(datoms(later, "raet", mid), datoms(loaded, "raet", mid));
    }

    @Test
    public void seekInTheMiddleOfAMultiSegmentTree() throws Exception {
        IStore store = store();
        IDb db = people(store);
        Object idx = v("index", "load-index").invoke(v("log", "olookup").invoke(store), RT.nth(merge(store, db), 0));
        IFn avet = (IFn) RT.get(idx, ORDERS[2]);
        int all = RT.count(v("index", "dir-seq").invoke(avet.invoke(RT.vector())));
        String key = "080" + "x".repeat(400);
        // The partial key of nil entity, the name attribute id and the 080 name seeks avet to the
        // segment holding that value, so the segments from there must be more than one but fewer
        // than all.
        Object it = avet.invoke(RT.vector(null, db.entid(NAME), key));
        int rest = RT.count(v("index", "dir-seq").invoke(it));
        assertTrue(all + " segments, " + rest + " from the key", all > 3 && rest > 1 && rest < all);
        // The iterator's datoms start at the sought key, so the first datom's value is exactly
        // that name.
        Object first = RT.first(((torvania.index.TreeIter) it).datoms());
        assertEquals(key, RT.nth(first, 2));
        assertEquals(RT.first(v("index", "seg-seq").invoke(it)).getClass(), torvania.index.TransposedData.class);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void secondMergeKeepsRetractionsForAsOfAndHistoryAndListsReplacedSegments() throws Exception {
        IStore store = store();
        IDb db = people(store);
        Object olookup = v("log", "olookup").invoke(store);
        Object root1 = RT.nth(merge(store, db), 0);
        // Attaching root1 makes db read from the merged index, so the retraction below is made
        // against indexed data.
        db = (IDb) v("log", "attach-index").invoke(db, store, root1);
        Object p5 = RT.nth(RT.first(datoms(db, "avet", NAME, "005" + "x".repeat(400))), 0), name = db.entid(NAME);
        Object gone = RT.first(datoms(db, "eavt", p5, name)), friend = Keyword.intern("p/friend");
        // Retracts p5's name and turns :p/friend into cardinality one, so the second merge both
        // drops a datom and carries a schema change.
        IDb db2 = tx(store, db, "[[:db/retract " + p5 + " :p/name \"005" + "x".repeat(400) + "\"]"
            + " [:db/add :p/friend :db/cardinality :db.cardinality/one]]");
        List<?> garbage = (List<?>) RT.nth(merge(store, db2), 1);
        java.util.Comparator<Object> cmp = (java.util.Comparator<Object>) v("index", "eavt-cmpi").deref();
        Object segs = v("index", "dir-seq").invoke(((IFn) RT.get(v("index", "load-index").invoke(olookup, root1), ORDERS[0])).invoke(RT.vector()));
        Object held = null;
        // Keeps the last eavt segment of the first merge whose first key sorts at or before the
        // retracted datom, which is the segment that held it.
        for (Object e : (Iterable<?>) segs) if (cmp.compare(RT.get(e, Keyword.intern("key")), gone) <= 0) held = RT.get(e, Keyword.intern("seg"));
        // The old root and that segment must be listed as replaced, while the last segment, which
        // this change does not touch, must not be.
        assertTrue(garbage.contains(root1) && garbage.contains(held));
        assertFalse(garbage.contains(RT.get(RT.nth(segs, RT.count(segs) - 1), Keyword.intern("seg"))));
        IDb loaded = (IDb) v("log", "load-db").invoke(store);
        assertSameDatoms(db2, loaded);
        assertEquals(db2.attribute(friend), loaded.attribute(friend));
        assertEquals(null, datoms(loaded, "eavt", p5, name));
        assertEquals(RT.list(gone), datoms((IDb) loaded.as_of(db.basis_t()), "eavt", p5, name));
        Object history = datoms((IDb) loaded.history(), "eavt", p5, name);
        // History yields the assertion and then its retraction: the same datom with the retracting
        // transaction in position 3, read from the history itself, and false in position 4.
        assertEquals(RT.list(gone, RT.assoc(RT.assoc(gone, 3, RT.nth(RT.second(history), 3)), 4, false)), history);
    }

    @Test
    public void loadDbBeforeTheFirstMergeKeepsTheLog() throws Exception {
        IStore store = store();
        IDb db = tx(store, v("db", "empty-db").invoke(), "[{:db/id \"n\" :db/ident :p/name :db/valueType :db.type/string"
            + " :db/cardinality :db.cardinality/one}]");
        // Only an empty index is set up, so load-db must rebuild the db entirely from the log.
        v("index", "init-index").invoke(store);
        IDb loaded = (IDb) v("log", "load-db").invoke(store);
        assertEquals(db.basis_t(), loaded.basis_t());
        assertSameDatoms(db, loaded);
    }

    @Test
    public void mergeDataCancelsAnAssertionWithItsRetraction() {
        // A retraction cancels its matching assertion: entity 1 asserted at 100 meets its
        // retraction at 200 across the inputs, and entity 3, asserted at 200 and retracted at 300,
        // cancels within one input, so only 2 and 4 remain.
        Object merged = v("index", "merge-data").invoke(v("index", "eavt-cmpi").deref(),
            RT.readString("([1 10 \"a\" 100 true] [2 10 \"b\" 100 true])"),
            RT.readString("([1 10 \"a\" 200 false] [3 10 \"c\" 200 true] [3 10 \"c\" 300 false] [4 10 \"d\" 300 true])"));
        assertEquals(RT.readString("([2 10 \"b\" 100 true] [4 10 \"d\" 300 true])"), RT.seq(merged));
    }
}
