/*
 * Takes db and index as fixed arguments, collects any further components from the rest seq into a
 * vector, and passes them to IDb.datoms.
 */
package torvania;

import clojure.lang.*;
import torvania.db.IDb;

/** (datoms db index & components) */
public final class api$datoms extends RestFn {
  public int getRequiredArity() {
    return 2;
  }

  protected Object doInvoke(Object db, Object index, Object components) {
    return ((IDb) db).datoms(index, PersistentVector.create((ISeq) components));
  }
}
