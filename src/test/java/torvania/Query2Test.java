/*
 * Tests torvania.query2, which takes queries as maps with :find, :where and optional :rules. setUp
 * builds one in-memory db with db/with from a schema of five attributes, one marked fulltext. It
 * then adds three people, Ann, Bob and Cy, with Ann a friend of Bob and Bob a friend of Cy. Every
 * test queries that shared db through query, which reads the EDN text first.
 */
package torvania;

import clojure.lang.*;
import org.junit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;


public class Query2Test {
  static Object db;

  static Object read(String s) {
    return RT.var("clojure.core", "read-string").invoke(s);
  }

  static Object call(String fn, Object... args) {
    return RT.var("torvania.query2", fn).applyTo(RT.seq(args));
  }

  static Object query(String q) {
    return call("query", db, read(q));
  }

  @BeforeClass
  public static void setUp() {
    IFn require = RT.var("clojure.core", "require");
    require.invoke(Symbol.intern("torvania.db"));
    require.invoke(Symbol.intern("torvania.query2"));
    IFn with = RT.var("torvania.db", "with");
    Object schema = read("[{:db/id \"n\" :db/ident :p/name :db/valueType :db.type/string :db/cardinality :db.cardinality/one}"
        + " {:db/id \"a\" :db/ident :p/age :db/valueType :db.type/long :db/cardinality :db.cardinality/one}"
        + " {:db/id \"f\" :db/ident :p/friend :db/valueType :db.type/ref :db/cardinality :db.cardinality/many}"
        + " {:db/id \"t\" :db/ident :p/tag :db/valueType :db.type/string :db/cardinality :db.cardinality/many}"
        + " {:db/id \"b\" :db/ident :p/bio :db/valueType :db.type/string :db/cardinality :db.cardinality/one :db/fulltext true}]");
    Object d = RT.get(with.invoke(RT.var("torvania.db", "empty-db").invoke(), schema), read(":db-after"));
    Object people = read("[{:db/id \"ann\" :p/name \"Ann\" :p/age 30 :p/tag \"x\" :p/bio \"Plays the Cello and chess\"}"
        + " {:db/id \"bob\" :p/name \"Bob\" :p/age 40 :p/bio \"chess club\"}"
        + " {:db/id \"cy\" :p/name \"Cy\" :p/age 17 :p/bio \"cello, CHESS\"}"
        + " [:db/add \"ann\" :p/friend \"bob\"] [:db/add \"bob\" :p/friend \"cy\"]]");
    db = RT.get(with.invoke(d, people), read(":db-after"));
  }

  @Test
  public void joinWithInput() {
    // with binds ?n to "Ann" in the query before it runs, so the result is the name of Ann's only
    // friend, Bob.
    Object q = call("with", read("{:find [?m] :where [[?e :p/name ?n] [?e :p/friend ?f] [?f :p/name ?m]]}"), read("{?n \"Ann\"}"));
    assertEquals(read("#{[\"Bob\"]}"), call("query", db, q));
  }

  @Test
  public void functionsAndPredicates() {
    // Division yields an integer here: Ann's 30/3 = 10 fails > 10, Bob's 40/3 = 13 passes, and
    // Cy's 17/3 = 5 fails.
    assertEquals(read("#{[\"Bob\" 13]}"), query("{:find [?n ?x] :where [[?e :p/age ?a] [(/ ?a 3) ?x] [(> ?x 10)] [?e :p/name ?n]]}"));
    assertEquals(read("#{[\"Ann\"] [\"Cy\"]}"), query("{:find [?n] :where [[?e :p/name ?n] [(!= ?n \"Bob\")]]}"));
    // A predicate over a variable that nothing binds, and a call to an unknown function, both
    // throw IllegalArgumentException.
    assertThrows(IllegalArgumentException.class, () -> query("{:find [?x] :where [[(< ?x 1)]]}"));
    assertThrows(IllegalArgumentException.class, () -> query("{:find [?x] :where [[(nope 1) ?x]]}"));
  }

  @Test
  public void twoBodyRule() {
    // The two bodies give friends and friends of friends, so from Ann that is Bob directly and Cy
    // through Bob.
    assertEquals(read("#{[\"Bob\"] [\"Cy\"]}"), query("{:find [?m] :where [[?e :p/name \"Ann\"] (reach ?e ?f) [?f :p/name ?m]]"
        + " :rules [[(reach ?x ?y) [?x :p/friend ?y]] [(reach ?x ?y) [?x :p/friend ?z] [?z :p/friend ?y]]]}"));
    // Only Bob has a friend aged 17; the _ leaves the rule's second argument unused outside it.
    assertEquals(read("#{[\"Bob\"]}"), query("{:find [?n] :where [(fr ?e _) [?e :p/name ?n]]"
        + " :rules [[(fr ?x ?y) [?x :p/friend ?y] [?y :p/age 17]]]}"));
  }

  @Test
  public void fulltextFindsAllWords() {
    // Every word must match, ignoring case: Ann's bio has Cello and chess and Cy's has cello and
    // CHESS, while Bob's lacks cello.
    assertEquals(read("#{[\"Ann\"] [\"Cy\"]}"), query("{:find [?n] :where [[(fulltext \"chess cello\" :p/bio) [[?e ?v]]] [?e :p/name ?n]]}"));
    // Searching :p/name, which is not marked fulltext, throws.
    assertThrows(IllegalArgumentException.class, () -> query("{:find [?e] :where [[(fulltext \"ann\" :p/name) [[?e ?v]]]]}"));
  }

  @Test
  public void selectAll() {
    // into turns the [name id] result tuples into a map from name to entity id.
    Object ids = RT.var("clojure.core", "into").invoke(read("{}"), query("{:find [?n ?e] :where [[?e :p/name ?n]]}"));
    // select-all returns one map per id in the given order with only the attributes the entity
    // has, so Cy lacks tag and friend; many-valued attributes come back as sets, with refs as
    // entity ids.
    assertEquals(read("[{:p/name \"Ann\" :p/tag #{\"x\"} :p/friend #{" + RT.get(ids, "Bob") + "}} {:p/name \"Cy\"}]"),
        call("select-all", db, RT.vector(RT.get(ids, "Ann"), RT.get(ids, "Cy")), read("[:p/name :p/tag :p/friend]")));
  }
}
