package torvania;

import clojure.lang.AFunction;
import torvania.aws_monitor.Qn;

/** (qualified-name [this]): the CloudWatch namespace of a component. */
public final class aws_monitor$qualified_name extends AFunction {
    public Object invoke(Object self) {
        return ((Qn) self).qualified_name();
    }
}
