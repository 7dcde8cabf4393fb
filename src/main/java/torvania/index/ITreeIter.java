package torvania.index;

/** The protocol torvania.index/ITreeIter. */
public interface ITreeIter {
    /** {:key first-datom :seg id :count n} per segment from here. */
    Object dir_seq();

    /** The segments (TransposedData) from here. */
    Object seg_seq();
}
