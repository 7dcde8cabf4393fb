package torvania;

import clojure.lang.*;

/** (response data): a 200 response of data as EDN. */
public final class rest$response extends AFunction {
  static final Var PR_STR = RT.var("clojure.core", "pr-str");
  static final Var EDN_MEDIA = RT.var("torvania.rest", "edn-media");
  static final Keyword STATUS = Keyword.intern("status"), HEADERS = Keyword.intern("headers"),
      BODY = Keyword.intern("body"), MESSAGE = Keyword.intern("message");

  public Object invoke(Object data) {
    return RT.map(STATUS, 200, HEADERS, RT.map("Content-Type", EDN_MEDIA.deref() + "; charset=utf-8"),
        BODY, PR_STR.invoke(data));
  }

  /** An error response {:message msg} with the status. */
  public static Object error(Object status, String msg) {
    return RT.assoc(new rest$response().invoke(RT.map(MESSAGE, msg)), STATUS, status);
  }
}
