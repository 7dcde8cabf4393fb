package torvania.api;

import clojure.lang.*;
import java.io.IOException;
import java.net.Socket;
import java.util.*;
import java.util.concurrent.*;
import torvania.db.IDb;
import torvania.log.LogDirSeq;
import torvania.reconnector2.*;
import torvania.storage.*;

/** A peer's connection to one database: its current Db, kept up to date from a subscription. */
public final class Connection implements Reconnectable {
  static final Var REQUEST = RT.var("torvania.reconnector2", "request");
  static final Var SUBSCRIBE = RT.var("torvania.reconnector2", "subscribe");
  static final Var LOAD_DB = RT.var("torvania.log", "load-db");
  static final Var LOG = RT.var("torvania.log", "log");
  static final Var APPLY_DATOMS = RT.var("torvania.db", "apply-datoms");
  static final Var PREFIXED = RT.var("torvania.storage", "prefixed");
  static final Var PROMISE = RT.var("clojure.core", "promise");
  static final Var DELIVER = RT.var("clojure.core", "deliver");
  static final Keyword OP = Keyword.intern("op");
  static final Keyword TRANSACT = Keyword.intern("transact");
  static final Keyword DB_NAME = Keyword.intern("db-name");
  static final Keyword T = Keyword.intern("t");
  static final Keyword DATOMS = Keyword.intern("datoms");
  static final Keyword DB_BEFORE = Keyword.intern("db-before");
  static final Keyword DB_AFTER = Keyword.intern("db-after");
  static final Keyword TX_DATA = Keyword.intern("tx-data");
  static final Keyword TEMPIDS = Keyword.intern("tempids");
  static final int RETRIES = 120;
  static final long RETRY_MSEC = 500;

  final String protocol, storage, dbName;
  volatile IDb db;
  volatile boolean dead;
  List<Object> held;
  int gen;
  Socket sub;
  BlockingQueue<Object> queue;
  final Map<Long, Object[]> pending = new HashMap<>();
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

  /** host:port of the transactor that serves storage (for ddb: the endpoint in the table's heartbeat key). */
  public static String endpoint(String protocol, String storage) {
    if ("dev".equals(protocol)) return storage;
    if ("ddb".equals(protocol)) return DdbStore.open(storage).endpoint();
    throw new IllegalArgumentException("Unsupported protocol: " + protocol);
  }

  public String endpoint() {
    return endpoint(protocol, storage);
  }

  public boolean dead() {
    return dead;
  }

  public IDb db() {
    return db;
  }

  /** Subscribes (again) to the database and catches up from the store: the whole Db the first
   *  time, the log after the current basis-t later; pushes that arrive meanwhile wait in held. */
  public synchronized Object reconnect() {
    String ep = endpoint();
    int g;
    synchronized (this) {
      close(sub);
      g = ++gen;
      held = new ArrayList<>();
    }
    Socket s = (Socket) SUBSCRIBE.invoke(ep, dbName, new AFn() {
      public Object invoke(Object msg) {
        pushed(g, msg);
        return null;
      }
    });
    synchronized (this) {
      sub = s;
    }
    IStore store = "ddb".equals(protocol) ? (IStore) PREFIXED.invoke(DdbStore.open(storage), dbName + "/")
        : new LinkStore(ep, dbName + "/");
    IDb current = db;
    IDb loaded = current == null ? (IDb) LOAD_DB.invoke(store) : null;
    Object tail = current == null ? null : ((LogDirSeq) LOG.invoke(store, current.basis_t())).log_dir_seq();
    synchronized (this) {
      if (loaded != null) db = loaded;
      for (ISeq q = RT.seq(tail); q != null; q = q.next()) apply(q.first());
      for (Object m : held) apply(m);
      held = null;
    }
    return this;
  }

  void pushed(int g, Object msg) {
    synchronized (this) {
      if (g != gen) return;
      if (msg != null) {
        if (held != null) held.add(msg);
        else apply(msg);
        return;
      }
    }
    for (int i = 0; i < RETRIES; i++) {
      try {
        Thread.sleep(RETRY_MSEC);
        reconnect();
        return;
      } catch (Exception e) {
      }
    }
    dead = true;
  }

  void apply(Object msg) {
    Long t = ((Number) RT.get(msg, T)).longValue();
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

  /** Sends tx-data to the transactor; the promise gets the report once this peer's Db reaches its t. */
  public Object transact(Object txData) {
    Object resp = REQUEST.invoke(endpoint(), RT.map(OP, TRANSACT, DB_NAME, dbName, TX_DATA, txData));
    Long t = ((Number) RT.get(resp, T)).longValue();
    Object p = PROMISE.invoke();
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

  static void close(Socket s) {
    try {
      if (s != null) s.close();
    } catch (IOException e) {
    }
  }
}
