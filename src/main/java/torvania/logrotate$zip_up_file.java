package torvania;

import clojure.lang.*;
import java.io.File;

/** (zip-up-file [^File file]): file.zip beside it, holding it; the original removed, the zip returned. */
public final class logrotate$zip_up_file extends AFunction {
  static final Var CREATE_ZIP = RT.var("torvania.jar", "create-zip");

  public Object invoke(Object file) {
    File f = (File) file;
    Object zip = CREATE_ZIP.invoke(new File(f.getPath() + ".zip"), f);
    f.delete();
    return zip;
  }
}
