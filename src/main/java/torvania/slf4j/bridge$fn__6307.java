package torvania.slf4j;

import clojure.lang.AFunction;
import org.slf4j.bridge.SLF4JBridgeHandler;

/** The body of the delay bridge: java.util.logging routed into SLF4J, the root logger's handlers replaced. */
public final class bridge$fn__6307 extends AFunction {
  public Object invoke() {
    SLF4JBridgeHandler.removeHandlersForRootLogger();
    SLF4JBridgeHandler.install();
    return Boolean.TRUE;
  }
}
