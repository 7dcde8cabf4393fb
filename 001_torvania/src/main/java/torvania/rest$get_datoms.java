package torvania;

import clojure.lang.*;
import java.util.*;

/** (get-datoms params db): the datoms of params' index (default :eavt) whose leading components, in the
 *  index's order, are params' e a v. */
public final class rest$get_datoms extends AFunction {
  static final Var DATOMS = RT.var("torvania.api", "datoms"), APPLY = RT.var("clojure.core", "apply");
  static final Keyword INDEX = Keyword.intern("index"), STATUS = Keyword.intern("status");

  public Object invoke(Object params, Object db) {
    Object i = RT.get(params, INDEX);
    Keyword index = i == null ? Keyword.intern("eavt") : Keyword.intern(i instanceof Named ? ((Named) i).getName() : "" + i);
    if (!java.util.Set.of("eavt", "aevt", "avet", "raet").contains(index.getName()))
      throw new ExceptionInfo("Bad index: " + i, RT.map(STATUS, 400));
    List<Object> components = new ArrayList<>();
    for (char c : index.getName().substring(0, 3).toCharArray()) {
      Object x = RT.get(params, Keyword.intern(c == 'r' ? "v" : "" + c));
      if (x == null) break;
      components.add(x);
    }
    return APPLY.invoke(DATOMS, db, index, RT.seq(components));
  }
}
