package torvania;

import clojure.lang.*;

/** (select db attrs e): map of the attributes attrs of e that e has. */
public final class query2$select extends AFunction {
  static final Var EA_V = RT.var("torvania.query2", "ea->v");

  public Object invoke(Object db, Object attrs, Object e) {
    Object m = PersistentArrayMap.EMPTY;
    for (ISeq s = RT.seq(attrs); s != null; s = s.next()) {
      Object v = EA_V.invoke(db, e, s.first());
      if (v != null) m = RT.assoc(m, s.first(), v);
    }
    return m;
  }
}
