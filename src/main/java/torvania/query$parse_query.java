package torvania;

import clojure.lang.*;

/** (parse-query query): the query as a map, :in defaulting to [$], sources and aggregates processed. */
public final class query$parse_query extends AFunction {
  static final Var LISTQ = RT.var("torvania.query", "listq->mapq"), MOVE = RT.var("torvania.query", "move-sources-to-meta"),
      AGGREGATES = RT.var("torvania.query", "process-aggregates");
  static final Keyword IN = Keyword.intern("in");

  public Object invoke(Object query) {
    Object m = query instanceof java.util.Map ? query : LISTQ.invoke(query);
    if (RT.get(m, IN) == null) m = RT.assoc(m, IN, RT.vector(Symbol.intern("$")));
    return AGGREGATES.invoke(MOVE.invoke(m));
  }
}
