package torvania;

import static torvania.rest$response.*;
import clojure.lang.*;
import java.io.InputStream;

/** (load-resource req res): the static file res, a resource under torvania/rest/. */
public final class rest$load_resource extends AFunction {
  static final Var EXT_MIME_TYPE = RT.var("ring.util.mime-type", "ext-mime-type");

  public Object invoke(Object req, Object res) {
    InputStream in = RT.baseLoader().getResourceAsStream("torvania/rest/" + res);
    if (in == null) throw fail(404, "Not found: " + res);
    return ok(EXT_MIME_TYPE.invoke(res), in);
  }
}
