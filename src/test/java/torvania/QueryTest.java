/*
 * Tests q from torvania.query with the vector query form, where :in names positional inputs: $
 * sources, % rules, scalars and collections. setUp transacts a schema and then ann, bob and cy,
 * with bob's parent ann and cy's parent bob, into one shared db through db/with. q passes the
 * inputs as a Java list, and id finds an entity by name with a query. The last test covers
 * torvania.cache's computing cache.
 */
package torvania;

import clojure.lang.*;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


public class QueryTest {
  static Object db;

  static IFn fn(String ns, String name) {
    return RT.var(ns, name);
  }

  static Object r(String s) {
    return RT.readString(s);
  }

  static Object q(String query, Object... inputs) {
    return fn("torvania.query", "q").invoke(r(query), Arrays.asList(inputs));
  }

  static Object id(String name) {
    return RT.first(RT.first(q("[:find ?e :in $ ?n :where [?e :p/name ?n]]", db, name)));
  }

  @BeforeClass
  public static void setUp() {
    fn("clojure.core", "require").invoke(Symbol.intern("torvania.db"), Symbol.intern("torvania.query"));
    db = fn("torvania.db", "empty-db").invoke();
    for (String tx : new String[] {
        "[{:db/id \"n\" :db/ident :p/name :db/valueType :db.type/string :db/cardinality :db.cardinality/one}"
            + " {:db/id \"p\" :db/ident :p/parent :db/valueType :db.type/ref :db/cardinality :db.cardinality/one}"
            + " {:db/id \"t\" :db/ident :p/tag :db/valueType :db.type/keyword :db/cardinality :db.cardinality/many}"
            + " {:db/id \"a\" :db/ident :p/age :db/valueType :db.type/long :db/cardinality :db.cardinality/one}]",
        "[{:db/id \"a\" :p/name \"ann\" :p/age 60 :p/tag :x} {:db/id \"b\" :p/name \"bob\" :p/parent \"a\" :p/age 30}"
            + " {:db/id \"c\" :p/name \"cy\" :p/parent \"b\" :p/age 5} [:db/add \"a\" :p/tag :y]]"}) {
      db = RT.get(fn("torvania.db", "with").invoke(db, r(tx)), Keyword.intern("db-after"));
    }
  }

  @Test
  public void joinWithScalarAndCollectionInputs() {
    // [?n ...] binds ?n to each element of the collection; only bob has a parent named by the
    // scalar input "ann".
    assertEquals(r("#{[\"bob\" \"ann\"]}"), q("[:find ?n ?pn :in $ ?pn [?n ...] :where [?e :p/name ?n]"
        + " [?e :p/parent ?p] [?p :p/name ?pn]]", db, "ann", r("[\"ann\" \"bob\" \"cy\"]")));
  }

  @Test
  public void recursiveRulesOverADbAndOverACycle() {
    String anc = "[[(anc ?a ?b) [?a :p/parent ?b]] [(anc ?a ?b) [?a :p/parent ?x] (anc ?x ?b)]]";
    // anc follows :p/parent one or more steps, so cy's ancestors are bob and ann.
    assertEquals(r("#{[\"bob\"] [\"ann\"]}"), q("[:find ?an :in $ % ?n :where [?e :p/name ?n] (anc ?e ?x)"
        + " [?x :p/name ?an]]", db, r(anc), "cy"));
    // Only entities with a parent match, so ann is left out.
    assertEquals(r("#{[\"bob\"] [\"cy\"]}"), q("[:find ?n :in $ % :where (anc ?e _) [?e :p/name ?n]]", db, r(anc)));
    String reach = "[[(reach ?a ?b) [?a ?b]] [(reach ?a ?b) (reach ?a ?x) [?x ?b]]]";
    // A collection of pairs serves as the source; the recursion must stop on the cycle :a, :b, :c
    // and reach all three, while :d is not reachable from :a.
    assertEquals(r("#{[:a] [:b] [:c]}"), q("[:find ?y :in $ % :where (reach :a ?y)]",
        r("[[:a :b] [:b :c] [:c :a] [:d :a]]"), r(reach)));
  }

  @Test
  public void predicateAndFunctionBinding() {
    // Ages under 50 pick bob (30) and cy (5), whose names a Clojure function then upper-cases into
    // ?u.
    assertEquals(r("#{[\"BOB\"] [\"CY\"]}"), q("[:find ?u :where [?e :p/age ?a] [(< ?a 50)] [?e :p/name ?n]"
        + " [(clojure.string/upper-case ?n) ?u]]", db));
  }

  @Test
  public void aggregatesGroupedByAFindVariable() {
    // Rows group by ?old: ages 60 and 30 give true with count 2 and sum 90, age 5 gives false with
    // count 1 and sum 5, and count-distinct of ?old is 1 in each group.
    Object res = q("[:find ?old (count ?e) (sum ?a) (count-distinct ?old) :where [?e :p/age ?a] [(> ?a 20) ?old]]", db);
    assertEquals(r("#{[true 2 90 1] [false 1 5 1]}"), fn("clojure.core", "set").invoke(res));
    // The bound values collapse to the set of 1 and 2 before summing, so the result is 3, not 4.
    assertEquals(r("[[3]]"), q("[:find (sum ?x) :in [?x ...]]", r("[1 1 2]")));
  }

  @Test
  public void twoCollectionSources() {
    // Each pattern names its source: $x pairs join $y pairs on ?b, so 2 and 4 match and 6 has no
    // partner.
    assertEquals(r("#{[1 :two] [3 :four]}"), q("[:find ?a ?c :in $x $y :where [$x ?a ?b] [$y ?b ?c]]",
        r("[[1 2] [3 4] [5 6]]"), r("#{[2 :two] [4 :four]}")));
  }

  @Test
  public void invalidQueriesNameTheirFault() {
    try {
      q("[:find ?z :where [?e :p/name ?n]]", db);
      throw new AssertionError();
    } catch (ExceptionInfo e) {
      // A find variable that :where never binds is named in the exception data under :vars.
      assertEquals(r("{:vars #{?z}}"), e.getData());
    }
    try {
      q("[:find ?n :in $ ?x :where [?e :p/name ?n]]", db);
      throw new AssertionError();
    } catch (ExceptionInfo e) {
      // Declaring $ and ?x but passing only the db is refused with an arity message.
      assertTrue(e.getMessage(), e.getMessage().contains("expects 2 inputs, got 1"));
    }
  }

  @Test
  public void entityMap() {
    Object c = fn("torvania.query", "emap").invoke(db, id("cy"));
    Object b = RT.get(c, Keyword.intern("p", "parent"));
    Object a = fn("torvania.query", "emap").invoke(db, id("ann"));
    assertEquals("bob", RT.get(b, Keyword.intern("p", "name")));
    // The reverse key :p/_parent gives the set of entities whose parent is ann, here only bob's.
    assertEquals(RT.set(b), RT.get(a, Keyword.intern("p", "_parent")));
    assertEquals(r("#{:x :y}"), RT.get(a, Keyword.intern("p", "tag")));
    // keys lists only the entity's own attributes, without :db/id.
    assertEquals(r("(:p/name :p/parent :p/age)"), fn("clojure.core", "keys").invoke(c));
    // Printed and read back, the entity becomes a plain map in which the ref shows as a map
    // holding only :db/id.
    assertEquals(RT.map(Keyword.intern("db", "id"), id("cy"), Keyword.intern("p", "name"), "cy",
        Keyword.intern("p", "parent"), RT.map(Keyword.intern("db", "id"), id("bob")), Keyword.intern("p", "age"), 5L),
        r((String) fn("clojure.core", "pr-str").invoke(c)));
  }

  @Test
  public void computingCacheDropsTheOldest() {
    AtomicInteger calls = new AtomicInteger();
    fn("clojure.core", "require").invoke(Symbol.intern("torvania.cache"));
    IFn cache = (IFn) fn("torvania.cache", "create-computing").invoke(new AFn() {
      public Object invoke(Object k) {
        calls.incrementAndGet();
        return k;
      }
    }, 2L);
    // With capacity 2 and keys 1, 2, 1, 3, 1, 3: 1 and 2 miss and 1 hits. 3 misses and evicts 1 as
    // the oldest inserted despite its recent use. 1 misses again and evicts 2, and 3 hits, for 4
    // calls.
    for (Object k : new Object[] {1, 2, 1, 3, 1, 3}) assertEquals(k, cache.invoke(k));
    assertEquals(4, calls.get());
  }
}
