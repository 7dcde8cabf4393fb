package torvania.db;

import clojure.lang.*;

/** A database value: its datoms in four index orders, seen through an as-of / since / history filter. */
public interface IDb {
    Keyword EAVT = Keyword.intern("eavt"), AEVT = Keyword.intern("aevt"), AVET = Keyword.intern("avet"),
        RAET = Keyword.intern("raet");

    /** The datoms of index whose leading components (ids or idents) equal components. */
    Object datoms(Object index, Object components);

    Object basis_t();

    Object as_of(Object t);

    Object since(Object t);

    Object history();

    Object entid(Object x);

    Object ident(Object id);

    Object attribute(Object a);

    /** The datoms matching e, a, v (those not unbound), from the index that serves them. */
    static Object match(IDb db, Object e, Object a, Object v, Object unbound) {
        return e != unbound ? db.datoms(EAVT, a == unbound ? RT.vector(e) : v == unbound ? RT.vector(e, a) : RT.vector(e, a, v))
            : a == unbound ? db.datoms(EAVT, PersistentVector.EMPTY)
            : v == unbound ? db.datoms(AEVT, RT.vector(a)) : db.datoms(AVET, RT.vector(a, v));
    }
}
