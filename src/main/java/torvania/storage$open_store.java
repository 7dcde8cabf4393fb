/*
 * Builds a store from the transactor settings map. The :protocol value picks which key must hold
 * the location: data-dir for dev, aws-dynamodb-table for ddb. An unknown protocol or a missing
 * location throws IllegalArgumentException before any store is created.
 */
package torvania;

import clojure.lang.*;

/** (open-store args): the store of the transactor settings: dev (:data-dir) or ddb (:aws-dynamodb-table). */
public final class storage$open_store extends AFunction {
    static final Var DIR_STORE = RT.var("torvania.storage", "dir-store"), AWS_CREDS = RT.var("torvania.transactor", "aws-creds");

    public Object invoke(Object args) {
        Object p = get(args, "protocol");
        // Named covers keywords and symbols, so :dev, dev and "dev" all become "dev"; a nil
        // protocol becomes "null" and reaches the unknown-protocol error.
        String protocol = p instanceof Named ? ((Named) p).getName() : String.valueOf(p);
        String need = protocol.equals("dev") ? "data-dir" : protocol.equals("ddb") ? "aws-dynamodb-table" : null;
        if (need == null) throw new IllegalArgumentException("Unknown storage protocol: " + protocol);
        Object where = get(args, need);
        if (where == null) throw new IllegalArgumentException("protocol " + protocol + " needs :" + need);
        if (protocol.equals("dev")) return DIR_STORE.invoke(where);
        // For ddb the credentials come from aws-creds, which is nil unless both keys are set, and
        // DdbStore then falls back to the default chain; the endpoint may be nil.
        return new torvania.storage.DdbStore(AWS_CREDS.invoke(get(args, "aws-access-key-id"), get(args, "aws-secret-key")),
            get(args, "aws-dynamodb-endpoint"), (String) where);
    }

    /**
     * Looks the key up as an unqualified keyword, so entries stored under string keys are not
     * seen.
     */
    static Object get(Object args, String key) {
        return RT.get(args, Keyword.intern(key));
    }
}
