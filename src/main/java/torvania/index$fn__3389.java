/*
 * Binds the ITreeIter var to an empty map only when it has no root, so a reload keeps the existing
 * value.
 */
package torvania;

import clojure.lang.*;

/** defprotocol ITreeIter: (defonce ITreeIter {}). */
public final class index$fn__3389 extends AFunction {
    static final Var PROTOCOL = RT.var("torvania.index", "ITreeIter");

    public Object invoke() {
        if (!PROTOCOL.hasRoot()) PROTOCOL.bindRoot(PersistentArrayMap.EMPTY);
        return null;
    }
}
