package torvania;

import clojure.lang.*;

/** (create-jar archive f): a new jar at archive holding the files under f, named relative to f. */
public final class jar$create_jar extends AFunction {
  static final Var ADD_ENTRIES = RT.var("torvania.jar", "add-entries");

  public Object invoke(Object archive, Object f) {
    return jar$create_zip.create(archive, f, true, ADD_ENTRIES);
  }
}
