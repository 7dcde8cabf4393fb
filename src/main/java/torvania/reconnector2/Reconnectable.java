package torvania.reconnector2;

public interface Reconnectable {
    /**
     * Returns Object with no declared type, so callers decide how to treat the result.
     */
    public Object reconnect();
}
