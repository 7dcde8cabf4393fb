/*
 * Keeps byte values in a DynamoDB table through the torvania.ddb functions. The constructor builds
 * a client, then polls the table status every 100 ms until it reports ACTIVE, creating the table
 * when it is not found. get and put read and write items whose id attribute holds the key and
 * whose val attribute holds the bytes. open caches one store per storage string for peers, and
 * endpoint reads the transactor address from the heartbeat item.
 */
package torvania.storage;

import clojure.lang.*;
import com.amazonaws.AmazonServiceException;
import com.amazonaws.auth.DefaultAWSCredentialsProviderChain;
import java.util.concurrent.ConcurrentHashMap;

/** A store on a DynamoDB table (hash key id, bytes in val), created if absent. */
public final class DdbStore implements IStore {
    static {
        // Loads torvania.ddb so the vars looked up below have their functions before the first
        // constructor call.
        RT.var("clojure.core", "require").invoke(Symbol.intern("torvania.ddb"));
    }
    static final Var CLIENT = v("client"), DESCRIBE = v("describe-table"), CREATE = v("create-table"), PUT = v("put-item"),
            GET = v("get-item"), ITEM = v("create-item"), KEY = v("create-key"), DEITEM = v("deitem");
    static final Keyword TABLE = k("table-name"), VAL = k("val"), ENDPOINT = k("endpoint"), ITEM_KEY = k("item");
    /**
     * Peer stores by storage string, shared across threads; computeIfAbsent builds each one at
     * most once per key.
     */
    static final ConcurrentHashMap<String, DdbStore> PEERS = new ConcurrentHashMap<>();
    final Object client, table;

    public DdbStore(Object creds, Object endpoint, String table) {
        // Without creds the default AWS provider chain's current credentials are used; the
        // endpoint option is passed only when one is given.
        client = CLIENT.invoke(creds != null ? creds : new DefaultAWSCredentialsProviderChain().getCredentials(),
                endpoint == null ? null : RT.map(ENDPOINT, endpoint));
        this.table = table;
        try {
            // A null status means the table was not found, so create-table is called, with read
            // and write capacity fixed at 10. Any other status that is not ACTIVE only waits 100
            // ms and asks again.
            for (Object s; !"ACTIVE".equals(s = status()); Thread.sleep(100))
                if (s == null) CREATE.invoke(client, RT.readString("{:table-name \"" + table + "\" :key-schema {:hash-key-element"
                        + " {:attribute-name \"id\" :attribute-type :s}} :provisioned-throughput {:read-capacity-units 10"
                        + " :write-capacity-units 10}}"));
        } catch (InterruptedException e) {
            // Rethrows the interrupt without declaring it, so the constructor keeps an unchecked
            // signature.
            throw Util.sneakyThrow(e);
        }
    }

    /** A peer's (cached) store of "region/table". */
    public static DdbStore open(String storage) {
        // The table name is everything after the first '/', so "us-east-1/tx" opens table tx; a
        // string without '/' gives indexOf -1 and is used whole. The peer store has default
        // credentials and no endpoint.
        return PEERS.computeIfAbsent(storage, s -> new DdbStore(null, null, s.substring(s.indexOf('/') + 1)));
    }

    /** The transactor's endpoint in the heartbeat. */
    public String endpoint() {
        byte[] b = get("heartbeat");
        if (b == null) throw new IllegalStateException("No heartbeat in table " + table);
        // The heartbeat bytes are UTF-8 EDN, and the value under :endpoint is returned as a
        // string.
        return (String) RT.get(EdnReader.readString(new String(b, java.nio.charset.StandardCharsets.UTF_8), PersistentArrayMap.EMPTY), ENDPOINT);
    }

    static Var v(String name) {
        return RT.var("torvania.ddb", name);
    }

    static Keyword k(String name) {
        return Keyword.intern(name);
    }

    /**
     * Returns the table-status from describe-table, or null only when DynamoDB answers
     * ResourceNotFoundException; other service errors propagate.
     */
    Object status() {
        try {
            return RT.get(RT.get(DESCRIBE.invoke(client, RT.map(TABLE, table)), k("table")), k("table-status"));
        } catch (AmazonServiceException e) {
            if ("ResourceNotFoundException".equals(e.getErrorCode())) return null;
            throw e;
        }
    }

    public byte[] get(String key) {
        // Asks for a consistent read of the item keyed by create-key of key, then returns the :val
        // of its deitem'd form.
        Object r = GET.invoke(client, RT.map(TABLE, table, k("key"), KEY.invoke(key), k("consistent-read"), true));
        return (byte[]) RT.get(DEITEM.invoke(RT.get(r, ITEM_KEY)), VAL);
    }

    public void put(String key, byte[] val) {
        // Writes the whole item with id set to the key and val set to the bytes, so a put replaces
        // any earlier value under that key.
        PUT.invoke(client, RT.map(TABLE, table, ITEM_KEY, ITEM.invoke(RT.map(k("id"), key, VAL, val))));
    }
}
