package torvania.storage;

/** A key-value store of bytes: a folder, a DynamoDB table, an S3 bucket, or a transactor read over the peer link. */
public interface IStore {
    /** The bytes under key, or null. */
    byte[] get(String key);

    void put(String key, byte[] val);
}
