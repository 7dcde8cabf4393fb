/*
 * Serializes one database's transactions. Each transaction is applied to the current value,
 * appended to the store's log and pushed to subscribers, and its log size is counted as
 * memory-index use in the shared MemoryIndexer. An index job merges a snapshot into the persistent
 * index outside the lock, then attaches the new root and subtracts only the snapshot's usage.
 */
package torvania.indexer;

import clojure.lang.*;
import java.util.*;
import java.util.concurrent.*;
import torvania.db.IDb;
import torvania.storage.IStore;

/** The engine of one database: applies, logs, pushes and indexes its transactions. */
public final class Database implements QueueDatabaseIndex {
    static final Var WITH = RT.var("torvania.db", "with"), APPEND_TX = RT.var("torvania.log", "append-tx"),
            ATTACH_INDEX = RT.var("torvania.log", "attach-index"), MERGE_DB = RT.var("torvania.index", "merge-db"),
            OLOOKUP = RT.var("torvania.log", "olookup");
    static final Keyword DB_AFTER = Keyword.intern("db-after"), TX_DATA = Keyword.intern("tx-data"),
            TEMPIDS = Keyword.intern("tempids"), T = Keyword.intern("t"), DATOMS = Keyword.intern("datoms");

    final MemoryIndexer indexer;
    final IStore store;
    final Object olookup;
    final long threshold;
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

    public Object transact(Object txData) {
        // Waits while total memory-index use is over the limit. This happens before taking the
        // lock because the index jobs it waits on need that same lock.
        indexer.pacing_pause();
        Object res;
        synchronized (this) {
            IPersistentMap r = (IPersistentMap) WITH.invoke(db, txData);
            Object datoms = r.valAt(TX_DATA), t = ((IDb) r.valAt(DB_AFTER)).basis_t();
            long n = (Long) APPEND_TX.invoke(store, t, datoms);
            db = r.valAt(DB_AFTER);
            Object msg = RT.map(T, t, DATOMS, datoms);
            // A subscriber whose push throws is dropped; the copy-on-write list lets it be removed
            // during this iteration.
            for (IFn push : subscribers) {
                try {
                    push.invoke(msg);
                } catch (Throwable gone) {
                    subscribers.remove(push);
                }
            }
            used += n;
            indexer.inc_memidx_usage(this, n);
            res = RT.map(T, t, TX_DATA, datoms, TEMPIDS, r.valAt(TEMPIDS));
        }
        indexer.queue_index_jobs();
        return res;
    }

    public synchronized Object subscribe(IFn push) {
        subscribers.add(push);
        return ((IDb) db).basis_t();
    }

    public Object queue_database_index() {
        return indexer.queue_index_job(this, (Runnable) () -> {
            Object snap;
            long u0;
            synchronized (this) {
                snap = db;
                u0 = used;
            }
            Indexed r = (Indexed) MERGE_DB.invoke(store, olookup, snap, ((IDb) snap).basis_t());
            synchronized (this) {
                db = ATTACH_INDEX.invoke(db, store, r.nth(0));
                // Only the usage seen at snapshot time is subtracted, so bytes committed during
                // the merge stay counted: 40 at snapshot and 55 now leaves 15.
                used -= u0;
                indexer.reset_memidx_usage(this, used);
            }
            Object g = RT.seq(r.nth(1));
            // The merge's second result, the segment ids it replaced, is added to this store's set
            // in the indexer's garbage map.
            if (g != null) indexer.garbage.computeIfAbsent(store, k -> ConcurrentHashMap.newKeySet()).addAll((Collection<?>) g);
        });
    }
}
