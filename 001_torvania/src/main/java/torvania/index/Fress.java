package torvania.index;

import clojure.lang.*;
import java.io.*;
import java.nio.ByteBuffer;
import java.util.Map;
import org.fressian.*;
import org.fressian.handlers.*;

/** Fressian encoding with a handler map (class -> {tag handler} to write, tag -> handler to read); keywords built in. */
public final class Fress {
    private Fress() {
    }

    static final WriteHandler KW_WRITE = (w, o) -> {
        w.writeTag("key", 2);
        w.writeObject(((Keyword) o).getNamespace());
        w.writeObject(((Keyword) o).getName());
    };
    static final ReadHandler KW_READ = (r, tag, n) -> Keyword.intern((String) r.readObject(), (String) r.readObject());
    static final Map<String, WriteHandler> KW = Map.of("key", KW_WRITE);

    @SuppressWarnings("unchecked")
    public static ByteBuffer write(Object val, Object handlers) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (FressianWriter w = new FressianWriter(out, c -> c == Keyword.class ? KW : (Map<String, WriteHandler>) RT.get(handlers, c))) {
            w.writeObject(val);
        } catch (Exception e) {
            throw Util.sneakyThrow(e);
        }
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
