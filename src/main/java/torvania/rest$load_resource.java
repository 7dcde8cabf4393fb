package torvania;

import static torvania.rest$response.*;
import clojure.lang.*;
import java.io.InputStream;
import java.nio.file.Path;

/** (load-resource req res): the static file res, a resource under torvania/rest/. */
public final class rest$load_resource extends AFunction {
  static final Var EXT_MIME_TYPE = RT.var("ring.util.mime-type", "ext-mime-type");

  public Object invoke(Object req, Object res) {
    // normalize resolves "..", so a name like "../x" leaves torvania/rest, fails startsWith and
    // answers 404 without loading anything.
    InputStream in = Path.of("torvania/rest", (String) res).normalize().startsWith("torvania/rest")
        ? RT.baseLoader().getResourceAsStream("torvania/rest/" + res) : null;
    if (in == null) throw fail(404, "Not found: " + res);
    // The content type comes from the file name's extension.
    return ok(EXT_MIME_TYPE.invoke(res), in);
  }
}
