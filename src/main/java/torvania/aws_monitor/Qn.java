/*
 * Declares one no-argument method, qualified_name, returning an untyped Object.
 */
package torvania.aws_monitor;

public interface Qn {
    Object qualified_name();
}
