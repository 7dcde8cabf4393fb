/*
 * Encodes and decodes values with fressian, looking handlers up in a map the caller supplies: by
 * value class when writing and by tag when reading. Keywords are always handled by the built-in
 * "key" tag, which carries the namespace then the name, whatever the caller's map holds.
 */
package torvania.index;

import clojure.lang.*;
import java.io.*;
import java.nio.ByteBuffer;
import java.util.*;
import org.fressian.*;
import org.fressian.handlers.*;

/** Fressian with handler maps; keywords built in. */
public final class Fress {
    static final Map<String, WriteHandler> KW =
        Map.of("key", (w, o) -> tag(w, "key", ((Keyword) o).getNamespace(), ((Keyword) o).getName()));
    static final ReadHandler KW_READ = (r, tag, n) -> Keyword.intern((String) r.readObject(), (String) r.readObject());

    /** Writes tag and fields, an Object[] as a list. */
    public static void tag(org.fressian.Writer w, String tag, Object... fields) throws IOException {
        w.writeTag(tag, fields.length);
        // Object[] fields are written as lists, which is why the read handlers turn lists back
        // into arrays with toArray.
        for (Object f : fields) w.writeObject(f instanceof Object[] ? Arrays.asList((Object[]) f) : f);
    }

    @SuppressWarnings("unchecked")
    public static ByteBuffer write(Object val, Object handlers) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Keyword is checked before the caller's map is consulted, so that map cannot override how
        // keywords are written.
        try (FressianWriter w = new FressianWriter(out, c -> c == Keyword.class ? KW : (Map<String, WriteHandler>) RT.get(handlers, c))) {
            w.writeObject(val);
        } catch (Exception e) {
            throw Util.sneakyThrow(e);
        }
        // The buffer wraps an array of exactly the encoded bytes, so callers that use .array() get
        // no padding.
        return ByteBuffer.wrap(out.toByteArray());
    }

    public static Object read(byte[] bytes, Object handlers) {
        try (FressianReader r = new FressianReader(new ByteArrayInputStream(bytes),
                tag -> "key".equals(tag) ? KW_READ : (ReadHandler) RT.get(handlers, tag))) {
            return r.readObject();
        } catch (Exception e) {
            throw Util.sneakyThrow(e);
        }
    }
}
