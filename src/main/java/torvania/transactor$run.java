/*
 * Reads a properties file into a map from keyword to trimmed string. It exports the mapped
 * settings as system properties, validates the map, then hands it to run*.
 */
package torvania;

import clojure.lang.*;
import java.io.*;
import java.util.Properties;

/** (run [props]): starts a transactor from the properties file props; exits 1 on bad settings. */
public final class transactor$run extends AFunction {
    static final Var CONVERT = RT.var("torvania.transactor", "convert-transactor-props-to-system-props"),
            ENSURE_ARGS = RT.var("torvania.transactor", "ensure-args"),
            RUN_STAR = RT.var("torvania.transactor", "run*");

    public Object invoke(Object props) {
        Properties p = new Properties();
        IPersistentMap args = PersistentHashMap.EMPTY;
        try (Reader r = new FileReader(props.toString())) {
            p.load(r);
            // Values are trimmed so trailing spaces in the file do not leak into protocol names or
            // numbers.
            for (String k : p.stringPropertyNames()) args = args.assoc(Keyword.intern(k), p.getProperty(k).trim());
            // System properties are set before validation, so a map that ensure-args rejects has
            // already exported its settings.
            CONVERT.invoke(args);
            ENSURE_ARGS.invoke(args);
        } catch (IOException e) {
            throw Util.sneakyThrow(e);
        } catch (ExceptionInfo e) {
            System.err.println(e.getMessage());
            System.exit(1);
        }
        return RUN_STAR.invoke(args);
    }
}
