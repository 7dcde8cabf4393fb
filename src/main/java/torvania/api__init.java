/*
 * Loads the torvania.api namespace when the class initializes. __init0 resolves the in-ns var, the
 * namespace symbol and one var per public function. load then enters the namespace, runs its ns
 * form, and binds each var's root to a new instance of the matching api$ class. __init0 must run
 * first because load reads the fields it sets. The namespace and loader binding pushed around load
 * is popped in finally, and any throwable leaves the initializer unchecked.
 */
package torvania;

import clojure.lang.*;

public class api__init {

  public static Var in_ns, connect, create_database, get_database_names, db, transact, tx_report_queue, datoms, entity, q,
      as_of, since, history, basis_t;
  public static AFn ns;

  static {
    try {
      __init0();
      clojure.lang.Compiler.pushNSandLoader(Class.forName("torvania.api__init").getClassLoader());
      try {
        load();
      } finally {
        Var.popThreadBindings();
      }
    } catch (Throwable t) {
      throw Util.sneakyThrow(t);
    }
  }

  public static void load() {
    ((IFn) in_ns.getRawRoot()).invoke(ns);
    // Loads the required namespaces before any api var is bound.
    new api$loading__4784__auto__().invoke();
    connect.bindRoot(new api$connect());
    create_database.bindRoot(new api$create_database());
    get_database_names.bindRoot(new api$get_database_names());
    db.bindRoot(new api$db());
    transact.bindRoot(new api$transact());
    tx_report_queue.bindRoot(new api$tx_report_queue());
    datoms.bindRoot(new api$datoms());
    entity.bindRoot(new api$entity());
    q.bindRoot(new api$q());
    as_of.bindRoot(new api$as_of());
    since.bindRoot(new api$since());
    history.bindRoot(new api$history());
    basis_t.bindRoot(new api$basis_t());
  }

  public static void __init0() {
    in_ns = RT.var("clojure.core", "in-ns");
    ns = Symbol.intern(null, "torvania.api");
    connect = RT.var("torvania.api", "connect");
    create_database = RT.var("torvania.api", "create-database");
    get_database_names = RT.var("torvania.api", "get-database-names");
    db = RT.var("torvania.api", "db");
    transact = RT.var("torvania.api", "transact");
    tx_report_queue = RT.var("torvania.api", "tx-report-queue");
    datoms = RT.var("torvania.api", "datoms");
    entity = RT.var("torvania.api", "entity");
    q = RT.var("torvania.api", "q");
    as_of = RT.var("torvania.api", "as-of");
    since = RT.var("torvania.api", "since");
    history = RT.var("torvania.api", "history");
    basis_t = RT.var("torvania.api", "basis-t");
  }
}
