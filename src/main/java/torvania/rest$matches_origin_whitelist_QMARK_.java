/*
 * Grants a non-nil origin when some whitelist entry is "*" or equals it; a nil origin, or an empty
 * whitelist, grants nothing.
 */
package torvania;

import clojure.lang.*;

/** (matches-origin-whitelist? whitelist origin): whitelist holds origins, "*" for any. */
public final class rest$matches_origin_whitelist_QMARK_ extends AFunction {
  public Object invoke(Object whitelist, Object origin) {
    if (origin == null) return false;
    for (ISeq s = RT.seq(whitelist); s != null; s = s.next())
      if ("*".equals(s.first()) || origin.equals(s.first())) return true;
    return false;
  }
}
