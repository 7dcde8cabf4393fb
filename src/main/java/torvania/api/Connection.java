/*
 * Keeps a peer's Db for one database current. reconnect opens a subscription and then loads the Db
 * or catches up from the log, and each pushed message is applied under this object's lock. apply
 * advances db to the message's t, keeps the report in recent, delivers any promise that transact
 * left in pending, and adds the report to the optional queue. transact returns a promise that
 * whichever of apply or transact sees both the report and the transactor's response fulfils.
 */
package torvania.api;

import clojure.lang.*;
import java.net.Socket;
import java.util.*;
import java.util.concurrent.*;
import torvania.db.IDb;
import torvania.log.LogDirSeq;
import torvania.reconnector2.*;
import torvania.storage.*;

/** A peer's connection to one database: its current Db, kept up to date from a subscription. */
public final class Connection implements Reconnectable {
  static final Var REQUEST = RT.var("torvania.reconnector2", "request"),
      SUBSCRIBE = RT.var("torvania.reconnector2", "subscribe"), LOAD_DB = RT.var("torvania.log", "load-db"),
      LOG = RT.var("torvania.log", "log"), APPLY_DATOMS = RT.var("torvania.db", "apply-datoms"),
      PREFIXED = RT.var("torvania.storage", "prefixed"), PROMISE = RT.var("clojure.core", "promise"),
      DELIVER = RT.var("clojure.core", "deliver");
  static final Keyword OP = Keyword.intern("op"), TRANSACT = Keyword.intern("transact"), DB_NAME = Keyword.intern("db-name"),
      T = Keyword.intern("t"), DATOMS = Keyword.intern("datoms"), DB_BEFORE = Keyword.intern("db-before"),
      DB_AFTER = Keyword.intern("db-after"), TX_DATA = Keyword.intern("tx-data"), TEMPIDS = Keyword.intern("tempids");

  final String protocol, storage, dbName;
  /**
   * Written only under this object's lock, in reconnect and apply, but db() reads it without the
   * lock, hence volatile.
   */
  volatile IDb db;
  volatile boolean dead;
  /**
   * Bumped by each reconnect and captured by that subscription's callback, so pushes from a
   * replaced subscription are dropped, including their null.
   */
  int gen;
  Socket sub;
  BlockingQueue<Object> queue;
  final Map<Long, Object[]> pending = new HashMap<>();
  /**
   * Holds the last 64 applied reports by t; on the 65th put the eldest is evicted. This covers a
   * push that lands before transact has read the transactor's answer.
   */
  final Map<Long, IPersistentMap> recent = new LinkedHashMap<>() {
    protected boolean removeEldestEntry(Map.Entry<Long, IPersistentMap> e) {
      return size() > 64;
    }
  };

  public Connection(String[] uri) {
    protocol = uri[0];
    storage = uri[1];
    dbName = uri[2];
    reconnect();
  }

  /** torvania:<protocol>://<storage>/<db-name> -> {protocol, storage, db-name}. */
  public static String[] parse(Object uri) {
    String u = (String) uri;
    int p = u.indexOf("://"), d = u.lastIndexOf('/');
    if (!u.startsWith("torvania:") || p < 0 || d < p + 3) throw new IllegalArgumentException("Not a torvania URI: " + u);
    return new String[]{u.substring(9, p), u.substring(p + 3, d), u.substring(d + 1)};
  }

  /** host:port of the transactor that serves storage. */
  public static String endpoint(String protocol, String storage) {
    if ("dev".equals(protocol)) return storage;
    if ("ddb".equals(protocol)) return DdbStore.open(storage).endpoint();
    throw new IllegalArgumentException("Unsupported protocol: " + protocol);
  }

  public boolean dead() {
    return dead;
  }

  public IDb db() {
    return db;
  }

  /** Subscribes (again), then loads the Db from the store, or the log after its basis-t. */
  public synchronized Object reconnect() {
    String ep = endpoint(protocol, storage);
    try {
      if (sub != null) sub.close();
    } catch (java.io.IOException e) {
    }
    int g = ++gen;
    // Subscribing before the load means no transaction falls between the two steps. Its pushes
    // wait on this lock until the load or log replay below finishes, and apply skips any t already
    // covered.
    sub = (Socket) SUBSCRIBE.invoke(ep, dbName, new AFn() {
      public Object invoke(Object msg) {
        pushed(g, msg);
        return null;
      }
    });
    IStore store = "ddb".equals(protocol) ? (IStore) PREFIXED.invoke(DdbStore.open(storage), dbName + "/")
        : new LinkStore(ep, dbName + "/");
    if (db == null) db = (IDb) LOAD_DB.invoke(store);
    else for (ISeq q = RT.seq(((LogDirSeq) LOG.invoke(store, db.basis_t())).log_dir_seq()); q != null; q = q.next())
      apply(q.first());
    return this;
  }

  void pushed(int g, Object msg) {
    synchronized (this) {
      if (g != gen) return;
      if (msg != null) {
        apply(msg);
        return;
      }
    }
    // Makes up to 120 attempts 500 ms apart, about a minute in all; the first reconnect that does
    // not throw ends the loop, otherwise the connection is marked dead.
    for (int i = 0; i < 120; i++) {
      try {
        Thread.sleep(500);
        reconnect();
        return;
      } catch (Exception e) {
      }
    }
    dead = true;
  }

  void apply(Object msg) {
    Long t = ((Number) RT.get(msg, T)).longValue();
    // Skips any t at or below basis-t, so log replay after a push, or a repeated push, applies
    // each transaction only once.
    if (t <= ((Number) db.basis_t()).longValue()) return;
    Object datoms = RT.get(msg, DATOMS);
    IDb before = db;
    db = (IDb) APPLY_DATOMS.invoke(before, t, datoms);
    IPersistentMap report = RT.map(DB_BEFORE, before, DB_AFTER, db, TX_DATA, datoms);
    recent.put(t, report);
    Object[] p = pending.remove(t);
    if (p != null) DELIVER.invoke(p[0], report.assoc(TEMPIDS, p[1]));
    if (queue != null) queue.add(report);
  }

  /** The promise gets the report once this peer's Db reaches the tx's t. */
  public Object transact(Object txData) {
    Object resp = REQUEST.invoke(endpoint(protocol, storage), RT.map(OP, TRANSACT, DB_NAME, dbName, TX_DATA, txData));
    Long t = ((Number) RT.get(resp, T)).longValue();
    Object p = PROMISE.invoke();
    // Checking recent and registering in pending under one lock means a report applied in between
    // cannot be missed; exactly one of the two paths delivers the promise.
    synchronized (this) {
      IPersistentMap r = recent.get(t);
      if (r != null) DELIVER.invoke(p, r.assoc(TEMPIDS, RT.get(resp, TEMPIDS)));
      else pending.put(t, new Object[]{p, RT.get(resp, TEMPIDS)});
    }
    return p;
  }

  public synchronized BlockingQueue<Object> txReportQueue() {
    if (queue == null) queue = new LinkedBlockingQueue<>();
    return queue;
  }
}
