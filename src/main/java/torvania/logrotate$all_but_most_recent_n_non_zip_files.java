package torvania;

import clojure.lang.*;
import java.io.File;
import java.util.*;

/** (all-but-most-recent-n-non-zip-files [dir n]): the files of dir not ending in .zip, oldest first, less the n newest. */
public final class logrotate$all_but_most_recent_n_non_zip_files extends AFunction {
  public Object invoke(Object dir, Object n) {
    List<File> files = new ArrayList<>();
    File[] all = new File(dir.toString()).listFiles();
    if (all != null)
      for (File f : all) if (f.isFile() && !f.getName().endsWith(".zip")) files.add(f);
    files.sort(Comparator.comparingLong(File::lastModified).thenComparing(File::getName));
    return RT.seq(files.subList(0, Math.max(0, files.size() - RT.intCast(n))));
  }
}
