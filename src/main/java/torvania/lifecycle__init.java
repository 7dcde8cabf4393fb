/*
 * Registers the torvania.lifecycle namespace with the Clojure runtime at class initialization. It
 * builds the constants, switches namespace under pushed thread bindings, then attaches metadata
 * and function roots to vars. Unlike a straight sequence, beat is interned early and first marked
 * only as declared, with no root value. Monitor and pump are bound next, and only then does beat
 * get its arglists and function. An anonymous top-level function runs after that, and start is
 * bound last.
 */
package torvania;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

import java.util.Arrays;

public class lifecycle__init {

  /**
   * Root of clojure.core/in-ns, invoked with lifecycleNs before anything else in load.
   */
  public static Var inNsVar;
  public static AFn lifecycleNs;
  public static Var timestampVar;
  public static Keyword arglistsKeyword;
  public static Object timestampArglists;
  public static AFn timestampMeta;
  public static Var beatVar;
  public static Keyword declaredKeyword;
  /**
   * Holds only :declared true and no arglists; it is the first metadata beat receives.
   */
  public static AFn beatMeta;
  public static Var monitorVar;
  public static Object monitorArglists;
  public static AFn monitorMeta;
  public static Var pumpVar;
  public static Object pumpArglists;
  public static AFn pumpMeta;
  public static Object beatArglists;
  /**
   * Second, full metadata for beat, applied after monitor and pump are bound.
   */
  public static AFn beatArglistsMeta;
  public static Var startVar;
  public static Object startArglists;
  public static AFn startMeta;

  static {
    try {
      // Fills every static field; load reads them, so this order cannot be swapped.
      initConstants();
      // in-ns needs a thread binding of the current namespace to set; this push supplies it along
      // with this class's loader.
      clojure.lang.Compiler.pushNSandLoader(Class.forName("torvania.lifecycle__init").getClassLoader());
      try {
        load();
      } finally {
        // Undoes the push whether or not load succeeded.
        Var.popThreadBindings();
      }
    } catch (Throwable t) {
      // The throwable is rethrown as is; class initialization then fails with it.
      throw sneakyThrow(t);
    }
  }

  public static void load() {
  ((IFn)inNsVar.getRawRoot()).invoke(lifecycleNs);
  new lifecycle$loading__4784__auto__().invoke();
  timestampVar.setMeta((IPersistentMap)timestampMeta);
  timestampVar.bindRoot(new lifecycle$timestamp());
  // beat is only declared here; its root is bound further below
  lifecycle__init.beatVar.setMeta((IPersistentMap)beatMeta);
  // Monitor and pump are bound while beat has no root, so a reference to beat resolves to the var,
  // but calling it before beat's bindRoot would throw.
  monitorVar.setMeta((IPersistentMap)monitorMeta);
  monitorVar.bindRoot(new lifecycle$monitor());
  pumpVar.setMeta((IPersistentMap)pumpMeta);
  pumpVar.bindRoot(new lifecycle$pump());
  // setMeta swaps in the arglists map, so the :declared flag set earlier no longer appears on
  // beat.
  beatVar.setMeta((IPersistentMap)beatArglistsMeta);
  beatVar.bindRoot(new lifecycle$beat());
  // Runs a top-level form of the namespace at this point, so it sees beat already bound and start
  // not yet bound.
  new lifecycle$fn__1512().invoke();
  startVar.setMeta((IPersistentMap)startMeta);
  // Bound last, after every other var in the namespace holds its function.
  startVar.bindRoot(new lifecycle$start());
}

  public static void initConstants() {
    inNsVar=RT.var("clojure.core", "in-ns");
    lifecycleNs=Symbol.intern(null, "torvania.lifecycle");
    timestampVar=RT.var("torvania.lifecycle", "timestamp");
    arglistsKeyword=RT.keyword(null, "arglists");
    timestampArglists=PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "ping"))}));
    timestampMeta=((AFn)(RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "ping"))})))));
    beatVar=RT.var("torvania.lifecycle", "beat");
    declaredKeyword=RT.keyword(null, "declared");
    beatMeta=((AFn)(RT.map(RT.keyword(null, "declared"), Boolean.TRUE)));
    monitorVar=RT.var("torvania.lifecycle", "monitor");
    monitorArglists=PersistentList.create(Arrays.asList(new Object[]{RT.vector(RT.map(RT.keyword(null, "keys"), RT.vector(Symbol.intern(null, "state"), Symbol.intern(null, "missed")), RT.keyword(null, "or"), RT.map(Symbol.intern(null, "missed"), 0L)), RT.map(RT.keyword(null, "keys"), RT.vector(Symbol.intern(null, "cluster"), Symbol.intern(null, "tick"), Symbol.intern(null, "heartbeat"), Symbol.intern(null, "heart-monitor")), RT.keyword(null, "as"), Symbol.intern(null, "lc")), Symbol.intern(null, "ping"))}));
    // Monitor's arglists. The first map is destructured for state and missed, with missed
    // defaulting to 0L, so {:state s} gives missed 0. The second map is read for cluster, tick,
    // heartbeat and heart-monitor and is also kept whole as lc. Ping comes last.
    monitorMeta=((AFn)(RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(RT.map(RT.keyword(null, "keys"), RT.vector(Symbol.intern(null, "state"), Symbol.intern(null, "missed")), RT.keyword(null, "or"), RT.map(Symbol.intern(null, "missed"), 0L)), RT.map(RT.keyword(null, "keys"), RT.vector(Symbol.intern(null, "cluster"), Symbol.intern(null, "tick"), Symbol.intern(null, "heartbeat"), Symbol.intern(null, "heart-monitor")), RT.keyword(null, "as"), Symbol.intern(null, "lc")), Symbol.intern(null, "ping"))})))));
    pumpVar=RT.var("torvania.lifecycle", "pump");
    pumpArglists=PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "cluster"), Symbol.intern(null, "endpoint"), Symbol.intern(null, "ping"))}));
    // Pump's arglists are three positional arguments: cluster, endpoint, ping.
    pumpMeta=((AFn)(RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "cluster"), Symbol.intern(null, "endpoint"), Symbol.intern(null, "ping"))})))));
    beatArglists=PersistentList.create(Arrays.asList(new Object[]{RT.vector(RT.map(RT.keyword(null, "keys"), RT.vector(Symbol.intern(null, "beats")), RT.keyword(null, "or"), RT.map(Symbol.intern(null, "beats"), 0L)), RT.map(RT.keyword(null, "keys"), RT.vector(Symbol.intern(null, "cluster"), Symbol.intern(null, "tick"), Symbol.intern(null, "endpoint"), Symbol.intern(null, "heartbeat"), Symbol.intern(null, "serve"), Symbol.intern(null, "heart-monitor"), Symbol.intern(null, "process")), RT.keyword(null, "as"), Symbol.intern(null, "lc")), Symbol.intern(null, "ping"))}));
    // Beat's arglists. Beats defaults to 0L when the first map lacks it. The second map adds
    // endpoint, serve and process to monitor's keys and is kept whole as lc. Ping comes last.
    beatArglistsMeta=((AFn)(RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(RT.map(RT.keyword(null, "keys"), RT.vector(Symbol.intern(null, "beats")), RT.keyword(null, "or"), RT.map(Symbol.intern(null, "beats"), 0L)), RT.map(RT.keyword(null, "keys"), RT.vector(Symbol.intern(null, "cluster"), Symbol.intern(null, "tick"), Symbol.intern(null, "endpoint"), Symbol.intern(null, "heartbeat"), Symbol.intern(null, "serve"), Symbol.intern(null, "heart-monitor"), Symbol.intern(null, "process")), RT.keyword(null, "as"), Symbol.intern(null, "lc")), Symbol.intern(null, "ping"))})))));
    startVar=RT.var("torvania.lifecycle", "start");
    startArglists=PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "&"), Symbol.intern(null, "args"))}));
    // Variadic: every argument is collected into args, and a call with no arguments leaves args
    // nil.
    startMeta=((AFn)(RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "&"), Symbol.intern(null, "args"))})))));
  }

  /**
   * Erased generic cast that lets a checked throwable leave the static block without being
   * declared.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
