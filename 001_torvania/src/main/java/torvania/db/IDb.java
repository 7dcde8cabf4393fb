package torvania.db;

/** A database value: its datoms in four index orders, seen through an as-of / since / history filter. */
public interface IDb {
    /** The datoms of index (:eavt :aevt :avet :raet) whose leading components (in that order) equal
     *  components, a seq that may be empty; attributes and entities may be idents. In index order. */
    Object datoms(Object index, Object components);

    Object basis_t();

    Object as_of(Object t);

    Object since(Object t);

    Object history();

    /** The entity id of x (an id or an ident keyword), or nil. */
    Object entid(Object x);

    Object ident(Object id);

    /** The schema map of attribute a (id or ident): :db/id :db/ident :db/valueType :db/cardinality
     *  :db/unique :db/fulltext; nil for no attribute. */
    Object attribute(Object a);
}
