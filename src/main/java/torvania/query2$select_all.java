package torvania;

import clojure.lang.*;

/** (select-all db es attrs): (select db attrs e) for each e of es. */
public final class query2$select_all extends AFunction {
  static final Var SELECT = RT.var("torvania.query2", "select");

  public Object invoke(Object db, Object es, Object attrs) {
    ITransientCollection out = PersistentVector.EMPTY.asTransient();
    for (ISeq s = RT.seq(es); s != null; s = s.next()) out = out.conj(SELECT.invoke(db, attrs, s.first()));
    return out.persistent();
  }
}
