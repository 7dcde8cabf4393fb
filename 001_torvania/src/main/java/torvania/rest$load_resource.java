package torvania;

import clojure.lang.*;
import java.io.InputStream;

/** (load-resource req res): the static file res, a resource under torvania/rest/. */
public final class rest$load_resource extends AFunction {
  static final Var EXT_MIME_TYPE = RT.var("ring.util.mime-type", "ext-mime-type");
  static final Keyword STATUS = Keyword.intern("status"), HEADERS = Keyword.intern("headers"),
      BODY = Keyword.intern("body");

  public Object invoke(Object req, Object res) {
    InputStream in = RT.baseLoader().getResourceAsStream("torvania/rest/" + res);
    if (in == null) throw new ExceptionInfo("Not found: " + res, RT.map(STATUS, 404));
    return RT.map(STATUS, 200, HEADERS, RT.map("Content-Type", EXT_MIME_TYPE.invoke(res)), BODY, in);
  }
}
