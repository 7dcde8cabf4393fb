package torvania.index;

/** The protocol interface of torvania.index/ITreeIter: a position in one order's tree. */
public interface ITreeIter {
    /** Seq of {:key first-datom :seg seg-id :count n} for each segment from this position on. */
    Object dir_seq();

    /** Seq of the segments (TransposedData) from this position on, loaded as it goes. */
    Object seg_seq();
}
