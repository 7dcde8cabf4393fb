/*
 * An OutputStream that appends to dir/<local date>.log, for example 2024-01-31.log, and switches
 * files when the date changes. Each array write is synchronized and checks the date before
 * writing.
 */
package torvania.transactor;

import java.io.*;
import java.time.LocalDate;

/** The transactor's log in a folder, one file a day: YYYY-MM-DD.log. */
public final class DailyLog extends OutputStream {
    final File dir;
    String day;
    OutputStream out;

    public DailyLog(File dir) throws IOException {
        this.dir = dir;
        dir.mkdirs();
        // An empty write opens today's file during construction, so a folder that cannot be
        // written fails here rather than at the first log line.
        write(new byte[0], 0, 0);
    }

    public synchronized void write(byte[] b, int off, int len) throws IOException {
        String d = LocalDate.now().toString();
        if (!d.equals(day)) {
            if (out != null) out.close();
            // The file opens in append mode so a restart on the same day keeps earlier lines; the
            // previous day's stream is closed first.
            out = new FileOutputStream(new File(dir, (day = d) + ".log"), true);
        }
        out.write(b, off, len);
    }

    public void write(int b) throws IOException {
        write(new byte[] {(byte) b}, 0, 1);
    }
}
