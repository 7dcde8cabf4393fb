package torvania;

/** The dispatch fn of protocol fn dir-seq, for -reset-methods. */
public final class index$fn__3403 extends clojure.lang.AFunction {
    public Object invoke(Object cache) {
        return index$fn__3392.method(cache, torvania.index.ITreeIter::dir_seq);
    }
}
