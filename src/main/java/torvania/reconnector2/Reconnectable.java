/*
 * Declares one no-argument reconnect method returning an untyped Object that implementers define.
 */
package torvania.reconnector2;

public interface Reconnectable {
    public Object reconnect();
}
