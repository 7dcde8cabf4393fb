/*
 * Declares one no-argument method whose untyped Object result each implementer defines.
 */
package torvania.log;

public interface LogDirSeq {
    public Object log_dir_seq();
}
