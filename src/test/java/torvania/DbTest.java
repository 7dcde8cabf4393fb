/*
 * Tests torvania.db's with against a schema of p/name (string, one value), p/friend (ref, many
 * values) and the ident p/me. Each test starts from schema(), transacts EDN, and checks the
 * report's db-after, tempids and tx-data, or the datoms of an index read through col. The tests
 * cover index order, tempid resolution across list and map forms, cardinality-one replacement,
 * as-of, since and history views, and error messages.
 */
package torvania;

import clojure.lang.*;
import java.util.*;
import org.junit.Test;
import torvania.db.IDb;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;


public class DbTest {
    static {
        RT.var("clojure.core", "require").invoke(Symbol.intern("torvania.db"));
    }

    static final IFn WITH = RT.var("torvania.db", "with");
    static final String SCHEMA = "[{:db/id \"n\" :db/ident :p/name :db/valueType :db.type/string :db/cardinality :db.cardinality/one}"
        + " {:db/id \"f\" :db/ident :p/friend :db/valueType :db.type/ref :db/cardinality :db.cardinality/many}"
        + " [:db/add \"me\" :db/ident :p/me]]";

    /**
     * The transaction is EDN read from the string, so tests can splice entity ids in as plain
     * numbers.
     */
    static IPersistentMap with(Object db, String edn) {
        return (IPersistentMap) WITH.invoke(db, RT.readString(edn));
    }

    static IDb after(IPersistentMap report) {
        return (IDb) report.valAt(Keyword.intern("db-after"));
    }

    static Object tempid(IPersistentMap report, Object tempid) {
        return ((IPersistentMap) report.valAt(Keyword.intern("tempids"))).valAt(tempid);
    }

    /** Component i of each datom that db's index yields for the components (an EDN vector). */
    static List<Object> col(IDb db, String index, String comps, int i) {
        List<Object> l = new ArrayList<>();
        for (ISeq s = RT.seq(db.datoms(Keyword.intern(index), RT.readString(comps))); s != null; s = s.next())
            l.add(RT.nth(s.first(), i));
        return l;
    }

    /**
     * A fresh empty database with the schema applied.
     */
    static IDb schema() {
        return after(with(RT.var("torvania.db", "empty-db").invoke(), SCHEMA));
    }

    @Test
    public void schemaThenDataReadInEachOrder() {
        IPersistentMap r = with(schema(), "[[:db/add \"a\" :p/name \"Ann\"] [:db/add \"b\" :p/name \"Bob\"] [:db/add \"b\" :p/friend \"a\"]]");
        IDb db = after(r);
        Object a = tempid(r, "a"), b = tempid(r, "b"), name = db.entid(Keyword.intern("p/name"));
        // The bits above 42 differ between kinds of id: 4 for the new entity a, 0 for the
        // attribute p/name.
        assertEquals(4L, (Long) a >>> 42);
        assertEquals(0L, (Long) name >>> 42);
        // b's datoms come out name first, then the ref to a.
        assertEquals(List.of("Bob", a), col(db, "eavt", "[" + b + "]", 2));
        assertEquals(List.of(a, b), col(db, "aevt", "[:p/name]", 0));
        assertEquals(List.of(b), col(db, "avet", "[:p/name \"Bob\"]", 0));
        // raet finds the entities referring to a through p/friend; asking through the string
        // attribute p/name finds nothing.
        assertEquals(List.of(b), col(db, "raet", "[" + a + " :p/friend]", 0));
        assertEquals(List.of(), col(db, "raet", "[" + a + " :p/name]", 0));
        // Transacting the schema again resolves tempid n to the existing attribute and leaves the
        // names as they were.
        IPersistentMap again = with(db, SCHEMA);
        assertEquals(name, tempid(again, "n"));
        assertEquals(List.of(a, b), col(after(again), "aevt", "[:p/name]", 0));
    }

    @Test
    public void tempidsAcrossListAndMapFormsWithRefs() {
        // -1 is a numeric tempid used both by a list form and as a map form's ref value; :p/me as
        // a ref value resolves through its ident.
        IPersistentMap r = with(schema(), "[[:db/add -1 :p/name \"Ann\"] {:db/id \"b\" :p/name \"Bob\" :p/friend -1}"
            + " [:db/add -1 :p/friend \"b\"] {:db/id \"c\" :p/friend :p/me}]");
        IDb db = after(r);
        Object a = tempid(r, -1L), b = tempid(r, "b");
        assertEquals(List.of(a), col(db, "eavt", "[" + b + " :p/friend]", 2));
        assertEquals(List.of(b), col(db, "eavt", "[" + a + " :p/friend]", 2));
        assertEquals(List.of(tempid(r, "c")), col(db, "raet", "[:p/me]", 0));
        // Three tempids: -1, "b" and "c".
        assertEquals(3, RT.count(r.valAt(Keyword.intern("tempids"))));
        IPersistentMap r2 = with(db, "[[:db/add \"d\" :p/friend \"e\"]]");
        // x, made in the next transaction, must not get the id already given to e.
        Object x = tempid(with(after(r2), "[{:db/id \"x\" :p/name \"X\"}]"), "x");
        assertTrue(x + " given twice", !x.equals(tempid(r2, "e")));
    }

    @Test
    public void cardinalityOneReplacesAndNothingTwice() {
        IPersistentMap r = with(schema(), "[{:db/id \"a\" :p/name \"Ann\"}]");
        String e = tempid(r, "a").toString();
        IPersistentMap r2 = with(after(r), "[[:db/add " + e + " :p/name \"Anna\"] [:db/add " + e + " :p/name \"Anna\"]]");
        assertEquals(List.of("Anna"), col(after(r2), "eavt", "[" + e + " :p/name]", 2));
        // The history for this attribute reads Ann added, Ann retracted, Anna added, so the flags
        // at component 4 are true, false, true.
        assertEquals(List.of(true, false, true), col((IDb) after(r2).history(), "eavt", "[" + e + " :p/name]", 4));
        assertEquals(3, RT.count(r2.valAt(Keyword.intern("tx-data"))));
        // Asserting the current value again adds no datom for it, leaving one datom in tx-data.
        assertEquals(1, RT.count(with(after(r2), "[[:db/add " + e + " :p/name \"Anna\"]]").valAt(Keyword.intern("tx-data"))));
    }

    @Test
    public void asOfSinceHistory() {
        IPersistentMap r = with(schema(), "[{:db/id \"a\" :p/name \"Ann\"} {:db/id \"b\" :p/name \"Bob\"}]");
        String a = tempid(r, "a").toString(), b = tempid(r, "b").toString();
        IDb db = after(with(after(r), "[[:db/add " + a + " :p/name \"Anna\"] [:db/retract " + b + " :p/name \"Bob\"]]"));
        // basis t counts transactions: the schema at 1000, the names at 1001, this change at 1002.
        assertEquals(1002L, db.basis_t());
        assertEquals(List.of("Anna"), col(db, "aevt", "[:p/name]", 2));
        // as_of 1001 sees the names before the change, while as_of 1000 sees none.
        assertEquals(List.of("Ann", "Bob"), col((IDb) db.as_of(1001L), "aevt", "[:p/name]", 2));
        assertEquals(List.of(), col((IDb) db.as_of(1000L), "aevt", "[:p/name]", 2));
        assertEquals(List.of("Anna"), col((IDb) db.since(1001L), "aevt", "[:p/name]", 2));
        assertEquals(List.of("Ann", "Ann", "Anna", "Bob", "Bob"), col((IDb) db.history(), "aevt", "[:p/name]", 2));
        // Since 1001 in history, in aevt order: Ann retracted (false), Anna added (true), Bob
        // retracted (false).
        assertEquals(List.of(false, true, false), col((IDb) ((IDb) db.history()).since(1001L), "aevt", "[:p/name]", 4));
    }

    @Test
    public void errorsNameTheDatom() {
        IDb db = schema();
        // Each case pairs a transaction with a fragment its error message must contain.
        String[][] cases = {{"[[:db/add \"x\" :p/nme \"q\"]]", "Unknown attribute :p/nme"}, {"[{:db/id \"x\" :p/name 3}]", "wrong type"},
            {"[[:db/add :p/nobody :p/name \"q\"]]", "Unknown entity :p/nobody"}};
        for (String[] c : cases) {
            try {
                with(db, c[0]);
                fail(c[0]);
            } catch (ExceptionInfo ex) {
                String datom = RT.printString(ex.getData().valAt(Keyword.intern("datom")));
                // The message must also end with "in datom " followed by the printed :datom from
                // the ex-info data.
                assertTrue(ex.getMessage(), ex.getMessage().contains(c[1]) && ex.getMessage().endsWith("in datom " + datom));
            }
        }
        // Retracting a value that entity 5 does not have is not an error, and tx-data still holds
        // one datom.
        assertEquals(1, RT.count(with(db, "[[:db/retract 5 :p/name \"nothing\"]]").valAt(Keyword.intern("tx-data"))));
    }
}
