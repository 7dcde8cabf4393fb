package torvania.log;

public interface LogDirSeq {
    /**
     * The result is an untyped Object, so callers must cast or check it.
     */
    public Object log_dir_seq();
}
