/*
 * Declares untyped indexer operations: per-database removal, memidx usage reset and increment,
 * index job queueing, pacing pauses, memidx limit and total checks.
 */
package torvania.indexer;

public interface Indexer {
    Object remove_database(Object database);

    Object reset_memidx_usage(Object database, Object usage);

    Object inc_memidx_usage(Object database, Object usage);

    Object queue_index_jobs();

    Object queue_index_job(Object database, Object job);

    Object pacing_pause();

    Object memidx_limit_exceeded_QMARK_();

    Object memidx_total();
}
