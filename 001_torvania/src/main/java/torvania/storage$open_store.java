package torvania;

import clojure.lang.*;

/** (open-store args): the store that the transactor settings args name: protocol "dev" -> the folder :data-dir;
 *  "ddb" -> the table :aws-dynamodb-table, reached at :aws-dynamodb-endpoint when set. */
public final class storage$open_store extends AFunction {
    static final Keyword PROTOCOL = Keyword.intern("protocol"), DATA_DIR = Keyword.intern("data-dir"),
            TABLE = Keyword.intern("aws-dynamodb-table");
    static final Var DIR_STORE = RT.var("torvania.storage", "dir-store"), AWS_CREDS = RT.var("torvania.transactor", "aws-creds");

    public Object invoke(Object args) {
        Object p = RT.get(args, PROTOCOL);
        String protocol = p instanceof Named ? ((Named) p).getName() : String.valueOf(p);
        if (protocol.equals("dev")) {
            Object dir = RT.get(args, DATA_DIR);
            if (dir == null) throw new IllegalArgumentException("protocol dev needs :data-dir");
            return DIR_STORE.invoke(dir);
        }
        if (protocol.equals("ddb")) {
            if (RT.get(args, TABLE) == null) throw new IllegalArgumentException("protocol ddb needs :aws-dynamodb-table");
            return new torvania.storage.DdbStore(AWS_CREDS.invoke(RT.get(args, Keyword.intern("aws-access-key-id")),
                    RT.get(args, Keyword.intern("aws-secret-key"))), RT.get(args, Keyword.intern("aws-dynamodb-endpoint")),
                    (String) RT.get(args, TABLE));
        }
        throw new IllegalArgumentException("Unknown storage protocol: " + protocol);
    }
}
