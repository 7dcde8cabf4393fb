package torvania.indexer;

import clojure.lang.IFn;
import com.amazonaws.services.cloudwatch.model.*;
import java.util.*;
import java.util.concurrent.*;

/** The transactor's Indexer: memory-index use per database, index jobs on one background thread. */
public final class MemoryIndexer implements Indexer, torvania.aws_monitor.Qn, torvania.aws_monitor.ToMetricData {
    final ConcurrentHashMap<Object, Long> usage = new ConcurrentHashMap<>();
    final Set<Object> pending = ConcurrentHashMap.newKeySet();
    /** Transactions since the metric logger last read it. */
    public final TxCounts txCount = new TxCounts();
    /** db-scoped store -> segment ids that index merges replaced, not yet written. */
    public final ConcurrentHashMap<Object, Set<Object>> garbage = new ConcurrentHashMap<>();
    final ExecutorService exec = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "torvania-indexer");
        t.setDaemon(true);
        return t;
    });

    /** "32m" -> bytes (suffix k, m or g). */
    public static long size(Object s, long dflt) {
        if (s == null) return dflt;
        String v = s.toString().trim().toLowerCase();
        int shift = v.endsWith("k") ? 10 : v.endsWith("m") ? 20 : v.endsWith("g") ? 30 : 0;
        return Long.parseLong(shift == 0 ? v : v.substring(0, v.length() - 1)) << shift;
    }

    public Object remove_database(Object database) {
        return usage.remove(database);
    }

    public Object reset_memidx_usage(Object database, Object n) {
        return usage.computeIfPresent(database, (k, v) -> ((Number) n).longValue());
    }

    public Object inc_memidx_usage(Object database, Object n) {
        txCount.incrementAndGet();
        return usage.merge(database, ((Number) n).longValue(), Long::sum);
    }

    public Object queue_index_jobs() {
        boolean over = memidx_limit_exceeded_QMARK_() == Boolean.TRUE;
        usage.forEach((db, n) -> {
            if (n >= ((Database) db).threshold || (over && n > 0)) ((QueueDatabaseIndex) db).queue_database_index();
        });
        return null;
    }

    public Object queue_index_job(Object database, Object job) {
        if (!pending.add(database)) return false;
        exec.execute(() -> {
            try {
                ((IFn) job).invoke();
            } catch (Throwable e) {
                org.slf4j.LoggerFactory.getLogger(MemoryIndexer.class).error("index job failed", e);
            } finally {
                pending.remove(database);
            }
        });
        return true;
    }

    public Object pacing_pause() {
        try {
            while (memidx_limit_exceeded_QMARK_() == Boolean.TRUE) {
                queue_index_jobs();
                Thread.sleep(10);
            }
        } catch (InterruptedException e) {
            throw clojure.lang.Util.sneakyThrow(e);
        }
        return null;
    }

    public Object memidx_limit_exceeded_QMARK_() {
        return (Long) memidx_total() > size(System.getProperty("torvania.memoryIndexMax"), 512L << 20);
    }

    public Object memidx_total() {
        long t = 0;
        for (long n : usage.values()) t += n;
        return t;
    }

    public Object qualified_name() {
        return "torvania.indexer/memory-index";
    }

    @SuppressWarnings("unchecked")
    public Object to_metric_data_helper(Object dimensions) {
        return List.of(new MetricDatum().withMetricName("MemoryIndexBytes").withUnit(StandardUnit.Bytes)
                .withValue(((Long) memidx_total()).doubleValue()).withDimensions((Collection<Dimension>) dimensions));
    }
}
