/*
 * Dispatches peer requests by :op. :get returns a raw store value as Base64 text;
 * :create-database, :transact and :subscribe act on a named database. The catalog, an EDN vector
 * of names under the key catalog, decides which names exist. engine lazily builds one Database per
 * name over a store prefixed with the name and a slash, loaded from that store's index and log.
 */
package torvania.indexer;

import clojure.lang.*;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import torvania.storage.IStore;

/** The active transactor's databases (catalog and engines), answering the peer link. */
public final class Databases extends AFunction implements Closeable {
    static final Var READ_STRING = RT.var("clojure.edn", "read-string"),
            PREFIXED = RT.var("torvania.storage", "prefixed"), LOAD_DB = RT.var("torvania.log", "load-db");
    static final Keyword OP = Keyword.intern("op"), KEY = Keyword.intern("key"), DB_NAME = Keyword.intern("db-name"),
            GET = Keyword.intern("get"), CREATE = Keyword.intern("create-database"),
            TRANSACT = Keyword.intern("transact"), SUBSCRIBE = Keyword.intern("subscribe"),
            TX_DATA = Keyword.intern("tx-data");

    final MemoryIndexer indexer;
    final IStore store;
    final long threshold;
    final ConcurrentHashMap<String, Database> engines = new ConcurrentHashMap<>();
    public volatile Closeable server;

    public Databases(MemoryIndexer indexer, IStore store, long threshold) {
        this.indexer = indexer;
        this.store = store;
        this.threshold = threshold;
    }

    public Object invoke(Object request, Object push) {
        Object op = RT.get(request, OP);
        if (op == GET) {
            byte[] b = store.get((String) RT.get(request, KEY));
            // Base64 carries arbitrary bytes as text in the reply; a missing key gives nil.
            return b == null ? null : Base64.getEncoder().encodeToString(b);
        }
        String name = (String) RT.get(request, DB_NAME);
        if (op == CREATE) return create(name);
        if (op == TRANSACT) return engine(name).transact(RT.get(request, TX_DATA));
        if (op == SUBSCRIBE) return engine(name).subscribe((IFn) push);
        throw new IllegalArgumentException("Unknown op: " + op);
    }

    /** The EDN value at key, or nil. */
    public static Object get(Object store, String key) {
        byte[] b = ((IStore) store).get(key);
        // put prints a value as UTF-8 EDN, and get reads it back with the EDN reader.
        return b == null ? null : READ_STRING.invoke(new String(b, StandardCharsets.UTF_8));
    }

    public static void put(Object store, String key, Object v) {
        ((IStore) store).put(key, RT.printString(v).getBytes(StandardCharsets.UTF_8));
    }

    IPersistentVector catalog() {
        Object c = get(store, "catalog");
        return c == null ? PersistentVector.EMPTY : (IPersistentVector) c;
    }

    /**
     * Synchronized so two concurrent creates can't both read the old catalog and drop a name; an
     * existing name returns false and leaves the catalog unchanged.
     */
    synchronized Object create(String name) {
        IPersistentVector c = catalog();
        if (((List<?>) c).contains(name)) return false;
        put(store, "catalog", c.cons(name));
        return true;
    }

    Database engine(String name) {
        // computeIfAbsent builds at most one engine per name. An uncatalogued name throws
        // ExceptionInfo carrying :db-name, and no entry is stored.
        return engines.computeIfAbsent(name, n -> {
            if (!((List<?>) catalog()).contains(n))
                throw new ExceptionInfo("Unknown database: " + n, RT.map(DB_NAME, n));
            IStore s = (IStore) PREFIXED.invoke(store, n + "/");
            return new Database(indexer, s, LOAD_DB.invoke(s), threshold);
        });
    }

    /**
     * Closes the peer server first, then removes every engine's usage from the indexer before
     * forgetting the engines.
     */
    public void close() throws IOException {
        server.close();
        engines.values().forEach(indexer::remove_database);
        engines.clear();
    }
}
