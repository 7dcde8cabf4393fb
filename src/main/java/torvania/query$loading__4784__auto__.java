/*
 * Sets up torvania.query: clojure.core is referred without partial, which this namespace defines
 * itself, torvania.cache is required, and IDb is imported so its short name resolves.
 */
package torvania;

import clojure.lang.*;

/** (ns torvania.query ...): refers clojure.core but partial, requires torvania.cache, imports IDb. */
public final class query$loading__4784__auto__ extends AFunction {
  static final Var REFER = RT.var("clojure.core", "refer"), REQUIRE = RT.var("clojure.core", "require");
  static final Keyword EXCLUDE = Keyword.intern("exclude");

  public Object invoke() {
    REFER.invoke(Symbol.intern("clojure.core"), EXCLUDE, RT.vector(Symbol.intern("partial")));
    REQUIRE.invoke(Symbol.intern("torvania.cache"));
    return ((Namespace) RT.CURRENT_NS.deref()).importClass(torvania.db.IDb.class);
  }
}
