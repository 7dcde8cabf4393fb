/*
 * Keeps each key's bytes in its own file inside one folder, which the constructor creates along
 * with any missing parents. file maps a key to a URL-encoded name and rejects any name that
 * resolves outside the folder. get reads the whole file; put writes a temp file in the same
 * folder, then moves it over the target.
 */
package torvania.storage;

import clojure.lang.Util;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;

/** A store in a folder: a file per URL-encoded key, written by a move. */
public final class DirStore implements IStore {
    final Path dir;

    public DirStore(String path) {
        // The path is absolute and normalized so the parent check in file compares like with like.
        dir = Path.of(path).toAbsolutePath().normalize();
        try {
            Files.createDirectories(dir);
        } catch (IOException e) {
            throw Util.sneakyThrow(e);
        }
    }

    Path file(String key) {
        // Key "db/x" becomes file db%2Fx. Key ".." is left as is by the encoder and normalizes to
        // the folder's parent, so the next check refuses it; "." normalizes to the folder itself
        // and is refused the same way.
        Path f = dir.resolve(URLEncoder.encode(key, StandardCharsets.UTF_8)).normalize();
        if (!dir.equals(f.getParent())) throw new IllegalArgumentException("Key outside the store: " + key);
        return f;
    }

    public byte[] get(String key) {
        try {
            return Files.readAllBytes(file(key));
        } catch (NoSuchFileException e) {
            return null;
        } catch (IOException e) {
            throw Util.sneakyThrow(e);
        }
    }

    public void put(String key, byte[] val) {
        try {
            // The temp file is made in the same folder so the move stays on one file system and
            // ATOMIC_MOVE can apply; readers see the old bytes or the new ones, not a partial
            // file.
            Path tmp = Files.write(Files.createTempFile(dir, ".put", null), val);
            Files.move(tmp, file(key), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        } catch (IOException e) {
            throw Util.sneakyThrow(e);
        }
    }
}
