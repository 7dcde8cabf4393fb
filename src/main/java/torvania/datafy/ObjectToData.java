package torvania.datafy;

/** The interface of the protocol torvania.datafy/ObjectToData. */
public interface ObjectToData {
    Object object_to_data();
}
