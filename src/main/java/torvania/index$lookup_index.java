package torvania;

import clojure.lang.*;
import torvania.index.*;

/** (lookup-index lookup cmpi rootid): the tree under rootid, a fn from a key to the ITreeIter at it. */
public final class index$lookup_index extends AFunction {
    public Object invoke(Object lookup, Object cmpi, Object rootid) {
        return new IndexTree((IFn) lookup, cmpi, (RootNode) ((IFn) lookup).invoke(rootid));
    }
}
