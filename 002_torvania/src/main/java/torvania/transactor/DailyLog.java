package torvania.transactor;

import java.io.*;
import java.time.LocalDate;

/** The transactor's log in a folder, one file a day: YYYY-MM-DD.log. */
public final class DailyLog extends OutputStream {
    final File dir;
    String day;
    OutputStream out;

    public DailyLog(File dir) {
        this.dir = dir;
        dir.mkdirs();
        try {
            open();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    void open() throws IOException {
        String d = LocalDate.now().toString();
        if (d.equals(day)) return;
        if (out != null) out.close();
        out = new FileOutputStream(new File(dir, d + ".log"), true);
        day = d;
    }

    public synchronized void write(byte[] b, int off, int len) throws IOException {
        open();
        out.write(b, off, len);
    }

    public void write(int b) throws IOException {
        write(new byte[] {(byte) b}, 0, 1);
    }
}
