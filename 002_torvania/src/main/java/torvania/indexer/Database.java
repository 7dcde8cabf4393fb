package torvania.indexer;

import clojure.lang.*;
import java.util.List;
import java.util.concurrent.*;
import torvania.db.IDb;
import torvania.storage.IStore;

/** The engine of one database in the transactor: applies, logs and pushes its transactions; indexes it. */
public final class Database implements QueueDatabaseIndex {
    static final Var WITH = RT.var("torvania.db", "with");
    static final Var APPEND_TX = RT.var("torvania.log", "append-tx");
    static final Var ATTACH_INDEX = RT.var("torvania.log", "attach-index");
    static final Var MERGE_DB = RT.var("torvania.index", "merge-db");
    static final Var OLOOKUP = RT.var("torvania.log", "olookup");
    static final Keyword DB_AFTER = Keyword.intern("db-after"), TX_DATA = Keyword.intern("tx-data"),
            TEMPIDS = Keyword.intern("tempids"), T = Keyword.intern("t"), DATOMS = Keyword.intern("datoms");

    final MemoryIndexer indexer;
    final IStore store;
    final Object olookup;
    public final long threshold;
    final List<IFn> subscribers = new CopyOnWriteArrayList<>();
    volatile Object db;
    long used;

    public Database(MemoryIndexer indexer, IStore store, Object db, long threshold) {
        this.indexer = indexer;
        this.store = store;
        this.olookup = OLOOKUP.invoke(store);
        this.db = db;
        this.threshold = threshold;
    }

    /** Applies tx-data; returns {:t :tx-data :tempids}. */
    public Object transact(Object txData) {
        indexer.pacing_pause();
        Object res;
        synchronized (this) {
            IPersistentMap r = (IPersistentMap) WITH.invoke(db, txData);
            Object after = r.valAt(DB_AFTER), datoms = r.valAt(TX_DATA), t = ((IDb) after).basis_t();
            APPEND_TX.invoke(store, t, datoms);
            db = after;
            Object msg = RT.map(T, t, DATOMS, datoms);
            for (IFn push : subscribers) {
                try {
                    push.invoke(msg);
                } catch (Throwable gone) {
                    subscribers.remove(push);
                }
            }
            long n = RT.printString(datoms).length();
            used += n;
            indexer.inc_memidx_usage(this, n);
            res = RT.map(T, t, TX_DATA, datoms, TEMPIDS, r.valAt(TEMPIDS));
        }
        indexer.queue_index_jobs();
        return res;
    }

    /** Pushes each later transaction to push; returns the basis t it follows. */
    public synchronized Object subscribe(IFn push) {
        subscribers.add(push);
        return ((IDb) db).basis_t();
    }

    public Object queue_database_index() {
        return indexer.queue_index_job(this, new AFn() {
            public Object invoke() {
                Object snap;
                long u0;
                synchronized (Database.this) {
                    snap = db;
                    u0 = used;
                }
                Indexed r = (Indexed) MERGE_DB.invoke(store, olookup, snap, ((IDb) snap).basis_t());
                synchronized (Database.this) {
                    db = ATTACH_INDEX.invoke(db, store, r.nth(0));
                    used -= u0;
                    indexer.reset_memidx_usage(Database.this, used);
                }
                if (RT.seq(r.nth(1)) != null)
                    indexer.garbage.computeIfAbsent(store, k -> ConcurrentHashMap.newKeySet()).addAll((java.util.Collection<?>) RT.seq(r.nth(1)));
                return null;
            }
        });
    }
}
