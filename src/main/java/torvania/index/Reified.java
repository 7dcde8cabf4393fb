/*
 * Holds a metadata map for a subclass and makes withMeta rebuild the object reflectively through
 * the subclass's public one-argument IPersistentMap constructor, so each subclass needs one;
 * reflection failures are rethrown unchecked.
 */
package torvania.index;

import clojure.lang.*;

/** A reified object's metadata; withMeta goes through the (IPersistentMap) constructor. */
public abstract class Reified implements IObj {
    final IPersistentMap meta;

    protected Reified(IPersistentMap meta) {
        this.meta = meta;
    }

    public IPersistentMap meta() {
        return meta;
    }

    public IObj withMeta(IPersistentMap meta) {
        try {
            return getClass().getConstructor(IPersistentMap.class).newInstance(meta);
        } catch (ReflectiveOperationException e) {
            throw Util.sneakyThrow(e);
        }
    }
}
