/*
 * Declares one no-argument method, queue_database_index, returning an untyped Object.
 */
package torvania.indexer;

public interface QueueDatabaseIndex {
    Object queue_database_index();
}
