package torvania.indexer;

import clojure.lang.*;
import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.concurrent.ConcurrentHashMap;
import torvania.storage.IStore;

/** The databases of one active transactor on its store (catalog and engines), answering the peer link. */
public final class Databases extends AFunction implements Closeable {
    static final Var READ_STRING = RT.var("clojure.edn", "read-string");
    static final Var PREFIXED = RT.var("torvania.storage", "prefixed");
    static final Var LOAD_DB = RT.var("torvania.log", "load-db");
    static final Keyword OP = Keyword.intern("op"), KEY = Keyword.intern("key"), DB_NAME = Keyword.intern("db-name"),
            GET = Keyword.intern("get"), CREATE = Keyword.intern("create-database"),
            TRANSACT = Keyword.intern("transact"), SUBSCRIBE = Keyword.intern("subscribe"),
            TX_DATA = Keyword.intern("tx-data");

    final MemoryIndexer indexer;
    final IStore store;
    final long threshold;
    final ConcurrentHashMap<String, Database> engines = new ConcurrentHashMap<>();
    /** The running peer link server (closeable or a stop fn). */
    public volatile Object server;

    public Databases(MemoryIndexer indexer, IStore store, long threshold) {
        this.indexer = indexer;
        this.store = store;
        this.threshold = threshold;
    }

    /** The peer link's handler: (request push!). */
    public Object invoke(Object request, Object push) {
        IPersistentMap r = (IPersistentMap) request;
        Object op = r.valAt(OP);
        if (op == GET) {
            byte[] b = store.get((String) r.valAt(KEY));
            return b == null ? null : Base64.getEncoder().encodeToString(b);
        }
        String name = (String) r.valAt(DB_NAME);
        if (op == CREATE) return create(name);
        if (op == TRANSACT) return engine(name).transact(r.valAt(TX_DATA));
        if (op == SUBSCRIBE) return engine(name).subscribe((IFn) push);
        throw new IllegalArgumentException("Unknown op: " + op);
    }

    IPersistentVector catalog() {
        byte[] b = store.get("catalog");
        return b == null ? PersistentVector.EMPTY
                : (IPersistentVector) READ_STRING.invoke(new String(b, StandardCharsets.UTF_8));
    }

    synchronized Object create(String name) {
        IPersistentVector c = catalog();
        if (((java.util.List<?>) c).contains(name)) return false;
        store.put("catalog", RT.printString(c.cons(name)).getBytes(StandardCharsets.UTF_8));
        engine(name);
        return true;
    }

    Database engine(String name) {
        return engines.computeIfAbsent(name, n -> {
            if (!((java.util.List<?>) catalog()).contains(n))
                throw new ExceptionInfo("Unknown database: " + n, RT.map(DB_NAME, n));
            IStore s = (IStore) PREFIXED.invoke(store, n + "/");
            return new Database(indexer, s, LOAD_DB.invoke(s), threshold);
        });
    }

    /** Stops serving: closes the link server and drops the engines from the indexer. */
    public void close() {
        try {
            if (server instanceof AutoCloseable) ((AutoCloseable) server).close();
            else if (server instanceof IFn) ((IFn) server).invoke();
        } catch (Exception e) {
            throw clojure.lang.Util.sneakyThrow(e);
        }
        engines.values().forEach(indexer::remove_database);
        engines.clear();
    }
}
