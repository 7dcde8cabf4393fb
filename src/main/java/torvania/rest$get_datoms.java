/*
 * Calls datoms on db for the index named by params (eavt, aevt, avet or raet, default eavt), with
 * the leading components given in params; any other index is a 400.
 */
package torvania;

import static torvania.rest$response.*;
import clojure.lang.*;
import java.util.*;

/** (get-datoms params db): params' index (default :eavt) from params' e a v on. */
public final class rest$get_datoms extends AFunction {
  static final Keyword INDEX = kw("index");

  public Object invoke(Object params, Object db) {
    Object i = RT.get(params, INDEX);
    String index = i == null ? "eavt" : i instanceof Named ? ((Named) i).getName() : "" + i;
    if (!Set.of("eavt", "aevt", "avet", "raet").contains(index)) throw fail(400, "Bad index: " + i);
    List<Object> args = new ArrayList<>(List.of(db, kw(index)));
    // Components are taken in index order, r meaning v. For avet with a and v given, the call is
    // (datoms db :avet a v); the first missing one stops the list, so later ones are ignored.
    for (char c : index.substring(0, 3).toCharArray()) {
      Object x = RT.get(params, kw(c == 'r' ? "v" : "" + c));
      if (x == null) break;
      args.add(x);
    }
    return DATOMS.applyTo(RT.seq(args));
  }
}
