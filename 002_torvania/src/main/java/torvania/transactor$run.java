package torvania;

import clojure.lang.*;
import java.io.*;
import java.util.Properties;

/** (run [props]): starts a transactor from the properties file at path props; refuses (exit 1) bad settings. */
public final class transactor$run extends AFunction {
    static final Var CONVERT = RT.var("torvania.transactor", "convert-transactor-props-to-system-props");
    static final Var ENSURE_ARGS = RT.var("torvania.transactor", "ensure-args");
    static final Var RUN_STAR = RT.var("torvania.transactor", "run*");

    public Object invoke(Object props) {
        Properties p = new Properties();
        try (Reader r = new FileReader(props.toString())) {
            p.load(r);
        } catch (java.io.IOException e) {
            throw Util.sneakyThrow(e);
        }
        IPersistentMap args = PersistentHashMap.EMPTY;
        for (String k : p.stringPropertyNames()) args = args.assoc(Keyword.intern(k), p.getProperty(k).trim());
        CONVERT.invoke(args);
        try {
            ENSURE_ARGS.invoke(args);
        } catch (ExceptionInfo e) {
            System.err.println(e.getMessage());
            System.exit(1);
        }
        return RUN_STAR.invoke(args);
    }
}
