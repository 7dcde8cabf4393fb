/*
 * Lets Clojure functions stand in for the methods of Jetty's EventSourceServlet, keyed by method
 * name in a per-instance map. Each override fetches the function stored under its name, calls it
 * with this and the original arguments, and falls back to the superclass when none is stored.
 * newEventSource has no fallback and fails when unmapped. open, respond and doGet catch whatever
 * is thrown and pass it to rethrow$, so exceptions from the functions escape unchanged even though
 * those signatures declare none. In Jetty, the superclass doGet is what calls newEventSource,
 * respond and open, so each step there is routed through the map again.
 */
package torvania.rest.proxy$org.eclipse.jetty.servlets;

import clojure.lang.IFn;
import clojure.lang.IPersistentCollection;
import clojure.lang.IPersistentMap;
import clojure.lang.IProxy;
import clojure.lang.RT;

import java.io.IOException;
import java.util.Enumeration;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.servlets.EventSource;
import org.eclipse.jetty.servlets.EventSourceServlet;

public class EventSourceServlet$0
        extends EventSourceServlet
        implements IProxy {
    /**
     * Read on every call without locking. Volatile makes a replacement map visible to request
     * threads as soon as it is written.
     */
    private volatile IPersistentMap __clojureFnMap;

    public void __initClojureFnMappings(IPersistentMap m) {
        __clojureFnMap = m;
    }

    public void __updateClojureFnMappings(IPersistentMap m) {
        // Entries of m are added to the current map, replacing any with the same name; the other
        // functions stay in place.
        __clojureFnMap = (IPersistentMap) ((IPersistentCollection) __clojureFnMap).cons(m);
    }

    public IPersistentMap __getClojureFnMappings() {
        return __clojureFnMap;
    }

    public boolean equals(Object object) {
        // Unboxing the result as Boolean means the mapped function has to return an actual
        // boolean.
        IFn fn = (IFn) RT.get(__clojureFnMap, "equals");
        return fn != null
                ? ((Boolean) fn.invoke(this, object)).booleanValue()
                : super.equals(object);
    }

    public void open(EventSource eventSource, EventSource.Emitter emitter) {
        try {
            // The lookup sits inside the try, so a failing cast to IFn is passed through rethrow$
            // as well.
            IFn fn = (IFn) RT.get(__clojureFnMap, "open");
            if (fn != null) {
                fn.invoke(this, eventSource, emitter);
            } else {
                super.open(eventSource, emitter);
            }
        } catch (Throwable undeclared$) {
            // rethrow$ never returns. The throw keyword is there only so Java treats the method as
            // ending at this point.
            throw rethrow$(undeclared$);
        }
    }

    public String getInitParameter(String string) {
        IFn fn = (IFn) RT.get(__clojureFnMap, "getInitParameter");
        return (String) (fn != null
                ? fn.invoke(this, string)
                : super.getInitParameter(string));
    }

    public long getLastModified(HttpServletRequest request) {
        IFn fn = (IFn) RT.get(__clojureFnMap, "getLastModified");
        // The returned Number is narrowed with longValue, so an Integer, Long or Ratio result is
        // accepted.
        return fn != null
                ? ((Number) fn.invoke(this, request)).longValue()
                : super.getLastModified(request);
    }

    public Object clone() throws CloneNotSupportedException {
        IFn fn = (IFn) RT.get(__clojureFnMap, "clone");
        return fn != null
                ? fn.invoke(this)
                : super.clone();
    }

    public void log(String string) {
        // "log" also names the two-argument overload, so the same function is called with two or
        // three arguments.
        IFn fn = (IFn) RT.get(__clojureFnMap, "log");
        if (fn != null) {
            fn.invoke(this, string);
        } else {
            super.log(string);
        }
    }

    public void doOptions(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        IFn fn = (IFn) RT.get(__clojureFnMap, "doOptions");
        if (fn != null) {
            fn.invoke(this, request, response);
        } else {
            super.doOptions(request, response);
        }
    }

    public ServletConfig getServletConfig() {
        IFn fn = (IFn) RT.get(__clojureFnMap, "getServletConfig");
        return (ServletConfig) (fn != null
                ? fn.invoke(this)
                : super.getServletConfig());
    }

    public void service(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        // The key "service" covers both service overloads. Mapping it intercepts requests before
        // any per-method handler, including the event-stream handling in doGet.
        IFn fn = (IFn) RT.get(__clojureFnMap, "service");
        if (fn != null) {
            fn.invoke(this, request, response);
        } else {
            super.service(request, response);
        }
    }

    public void respond(HttpServletRequest request, HttpServletResponse response) {
        try {
            // Any exception thrown by the function or by the superclass leaves through the catch
            // below without being wrapped.
            IFn fn = (IFn) RT.get(__clojureFnMap, "respond");
            if (fn != null) {
                fn.invoke(this, request, response);
            } else {
                super.respond(request, response);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public void log(String string, Throwable throwable) {
        IFn fn = (IFn) RT.get(__clojureFnMap, "log");
        if (fn != null) {
            fn.invoke(this, string, throwable);
        } else {
            super.log(string, throwable);
        }
    }

    public void doDelete(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        IFn fn = (IFn) RT.get(__clojureFnMap, "doDelete");
        if (fn != null) {
            fn.invoke(this, request, response);
        } else {
            super.doDelete(request, response);
        }
    }

    public String toString() {
        IFn fn = (IFn) RT.get(__clojureFnMap, "toString");
        return (String) (fn != null
                ? fn.invoke(this)
                : super.toString());
    }

    public void service(ServletRequest request, ServletResponse response) throws ServletException, IOException {
        IFn fn = (IFn) RT.get(__clojureFnMap, "service");
        if (fn != null) {
            fn.invoke(this, request, response);
        } else {
            super.service(request, response);
        }
    }

    public void doTrace(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        IFn fn = (IFn) RT.get(__clojureFnMap, "doTrace");
        if (fn != null) {
            fn.invoke(this, request, response);
        } else {
            super.doTrace(request, response);
        }
    }

    public ServletContext getServletContext() {
        IFn fn = (IFn) RT.get(__clojureFnMap, "getServletContext");
        return (ServletContext) (fn != null
                ? fn.invoke(this)
                : super.getServletContext());
    }

    public void init() throws ServletException {
        // init() and init(ServletConfig) share the key "init", so a mapped function must accept
        // one or two arguments.
        IFn fn = (IFn) RT.get(__clojureFnMap, "init");
        if (fn != null) {
            fn.invoke(this);
        } else {
            super.init();
        }
    }

    public int hashCode() {
        // The result is narrowed with intValue, so a long such as 4294967297 hashes as 1.
        IFn fn = (IFn) RT.get(__clojureFnMap, "hashCode");
        return fn != null
                ? ((Number) fn.invoke(this)).intValue()
                : super.hashCode();
    }

    public void doPut(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        IFn fn = (IFn) RT.get(__clojureFnMap, "doPut");
        if (fn != null) {
            fn.invoke(this, request, response);
        } else {
            super.doPut(request, response);
        }
    }

    public String getServletName() {
        IFn fn = (IFn) RT.get(__clojureFnMap, "getServletName");
        return (String) (fn != null
                ? fn.invoke(this)
                : super.getServletName());
    }

    public Enumeration getInitParameterNames() {
        IFn fn = (IFn) RT.get(__clojureFnMap, "getInitParameterNames");
        return (Enumeration) (fn != null
                ? fn.invoke(this)
                : super.getInitParameterNames());
    }

    public void destroy() {
        IFn fn = (IFn) RT.get(__clojureFnMap, "destroy");
        if (fn != null) {
            fn.invoke(this);
        } else {
            super.destroy();
        }
    }

    public void init(ServletConfig servletConfig) throws ServletException {
        IFn fn = (IFn) RT.get(__clojureFnMap, "init");
        if (fn != null) {
            fn.invoke(this, servletConfig);
        } else {
            super.init(servletConfig);
        }
    }

    public String getServletInfo() {
        IFn fn = (IFn) RT.get(__clojureFnMap, "getServletInfo");
        return (String) (fn != null
                ? fn.invoke(this)
                : super.getServletInfo());
    }

    public void doHead(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        IFn fn = (IFn) RT.get(__clojureFnMap, "doHead");
        if (fn != null) {
            fn.invoke(this, request, response);
        } else {
            super.doHead(request, response);
        }
    }

    /**
     * Unlike doPost, this override declares no checked exceptions, so the whole body is wrapped
     * and any failure, IOException included, passes through rethrow$.
     */
    public void doGet(HttpServletRequest request, HttpServletResponse response) {
        try {
            IFn fn = (IFn) RT.get(__clojureFnMap, "doGet");
            if (fn != null) {
                fn.invoke(this, request, response);
            } else {
                super.doGet(request, response);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        IFn fn = (IFn) RT.get(__clojureFnMap, "doPost");
        if (fn != null) {
            fn.invoke(this, request, response);
        } else {
            super.doPost(request, response);
        }
    }

    /**
     * No superclass fallback exists here. With no "newEventSource" entry, every call throws
     * UnsupportedOperationException carrying that name, so an event-stream GET that falls back to
     * the superclass doGet fails at this step.
     */
    public EventSource newEventSource(HttpServletRequest request) {
        IFn fn = (IFn) RT.get(__clojureFnMap, "newEventSource");
        if (fn == null) throw new UnsupportedOperationException("newEventSource");
        // A function returning nil gives null, which the cast lets through to the caller.
        return (EventSource) fn.invoke(this, request);
    }

    // Rethrows the given throwable unchanged, bypassing checked-exception rules.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // At each call site T is inferred as RuntimeException, so no checked exception has to be
        // declared there. Because the cast is erased at run time, the original throwable, checked
        // or not, is thrown as it is.
        throw (T) thrown;
    }
}
