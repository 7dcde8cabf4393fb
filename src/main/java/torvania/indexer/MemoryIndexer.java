/*
 * Tracks memory-index bytes per database and runs index jobs one at a time on a single daemon
 * thread. Databases add bytes as they commit and reset them after a merge. queue_index_jobs queues
 * a job for each database at its own threshold, or for every database with nonzero use once the
 * global limit is exceeded. pacing_pause holds writers until the total drops, and total use and
 * per-minute transaction counts are reported as CloudWatch metric data.
 */
package torvania.indexer;

import clojure.lang.*;
import com.amazonaws.services.cloudwatch.model.*;
import java.util.*;
import java.util.concurrent.*;
import torvania.aws_monitor.*;
import torvania.reconnector2.Server;

/** The transactor's Indexer: memory-index use per database, index jobs on one background thread. */
public final class MemoryIndexer implements Indexer, Qn, ToMetricData {
    final ConcurrentHashMap<Object, Long> usage = new ConcurrentHashMap<>();
    /**
     * Holds the databases with a job queued or running; adding one already present fails, so each
     * database has at most one pending job.
     */
    final Set<Object> pending = ConcurrentHashMap.newKeySet();
    public final TxCounts txCount = new TxCounts();
    /** db-scoped store -> segment ids replaced by index merges. */
    public final ConcurrentHashMap<Object, Set<Object>> garbage = new ConcurrentHashMap<>();
    final ExecutorService exec = Executors.newSingleThreadExecutor(r -> Server.daemon("torvania-indexer", r));

    /** "32m" -> bytes (suffix k, m or g). */
    public static long size(Object s, long dflt) {
        if (s == null) return dflt;
        String v = s.toString().trim().toLowerCase();
        // Shifts by the suffix: "32m" loses its m, leaving 32, and 32 << 20 is 33554432 bytes; a
        // bare number is taken as bytes.
        int shift = v.endsWith("k") ? 10 : v.endsWith("m") ? 20 : v.endsWith("g") ? 30 : 0;
        return Long.parseLong(shift == 0 ? v : v.substring(0, v.length() - 1)) << shift;
    }

    public static ScheduledExecutorService everyMinute(String name, Runnable r) {
        ScheduledExecutorService ex = Executors.newSingleThreadScheduledExecutor(f -> Server.daemon(name, f));
        ex.scheduleAtFixedRate(r, 1, 1, TimeUnit.MINUTES);
        return ex;
    }

    static Object metric(String name, StandardUnit unit, double v, Object dimensions) {
        return List.of(new MetricDatum().withMetricName(name).withUnit(unit).withValue(v)
                .withDimensions((Collection<Dimension>) dimensions));
    }

    public Object remove_database(Object database) {
        return usage.remove(database);
    }

    public Object reset_memidx_usage(Object database, Object n) {
        // computeIfPresent does not re-add a database that was removed in the meantime.
        return usage.computeIfPresent(database, (k, v) -> ((Number) n).longValue());
    }

    public Object inc_memidx_usage(Object database, Object n) {
        txCount.incrementAndGet();
        return usage.merge(database, ((Number) n).longValue(), Long::sum);
    }

    public Object queue_index_jobs() {
        boolean over = memidx_limit_exceeded_QMARK_() == Boolean.TRUE;
        usage.forEach((db, n) -> {
            // Each key is cast to Database to read its own threshold; under the global limit, the
            // n > 0 test skips databases already merged down to zero.
            if (n >= ((Database) db).threshold || (over && n > 0)) ((QueueDatabaseIndex) db).queue_database_index();
        });
        return null;
    }

    public Object queue_index_job(Object database, Object job) {
        if (!pending.add(database)) return false;
        exec.execute(() -> {
            try {
                ((Runnable) job).run();
            } catch (Throwable e) {
                org.slf4j.LoggerFactory.getLogger(MemoryIndexer.class).error("index job failed", e);
            } finally {
                // Cleared in finally, even when the job throws, so the database can be queued
                // again.
                pending.remove(database);
            }
        });
        return true;
    }

    public Object pacing_pause() {
        try {
            // Each pass re-queues jobs, because a database may only now be over its threshold or
            // have finished its previous job, then sleeps 10 ms.
            while (memidx_limit_exceeded_QMARK_() == Boolean.TRUE) {
                queue_index_jobs();
                Thread.sleep(10);
            }
        } catch (InterruptedException e) {
            throw Util.sneakyThrow(e);
        }
        return null;
    }

    public Object memidx_limit_exceeded_QMARK_() {
        // The limit is read from the torvania.memoryIndexMax system property on every call,
        // defaulting to 512 << 20 bytes.
        return (Long) memidx_total() > size(System.getProperty("torvania.memoryIndexMax"), 512L << 20);
    }

    public Object memidx_total() {
        return usage.values().stream().mapToLong(n -> n).sum();
    }

    public Object qualified_name() {
        return "torvania.indexer/memory-index";
    }

    public Object to_metric_data_helper(Object dimensions) {
        return metric("MemoryIndexBytes", StandardUnit.Bytes, (Long) memidx_total(), dimensions);
    }

    /** The count of transactions; rolled once a minute into lastMinute, which it reports. */
    public static final class TxCounts extends java.util.concurrent.atomic.AtomicLong implements Qn, ToMetricData {
        public volatile long lastMinute;

        /**
         * getAndSet zeroes the count in one atomic step, so no increment is lost between the read
         * and the reset.
         */
        public long roll() {
            return lastMinute = getAndSet(0);
        }

        public Object qualified_name() {
            return "torvania.transactor/transactions";
        }

        public Object to_metric_data_helper(Object dimensions) {
            return metric("Transactions", StandardUnit.Count, lastMinute, dimensions);
        }
    }
}
