package torvania;

import clojure.lang.*;

/** (create-key k): Key data whose hash key is k. */
public final class ddb$create_key extends AFunction {
    static final Keyword HASH_KEY_ELEMENT = Keyword.intern("hash-key-element");

    public Object invoke(Object k) {
        return RT.map(HASH_KEY_ELEMENT, ddb$create_item.attr(k));
    }
}
