/*
 * Routes every overridable servlet method through a map from method-name strings to Clojure
 * functions held on the instance. Each override looks up its own name and, if it finds a function,
 * calls it with this followed by the original arguments; otherwise it runs the HttpServlet
 * implementation. The map is the only state. __initClojureFnMappings replaces it whole and
 * __updateClojureFnMappings merges into it. Every call reads the map afresh, so a change applies
 * from the next call onward.
 */
package torvania.rest.proxy$javax.servlet.http;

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
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class HttpServlet$0
        extends HttpServlet
        implements IProxy {
    /**
     * Volatile so that a map installed on one thread is seen by the container threads serving
     * requests. Keys are plain strings such as "doGet", not keywords, and each value is cast to
     * IFn before use.
     */
    private volatile IPersistentMap __clojureFnMap;

    public void __initClojureFnMappings(IPersistentMap m) {
        // Replaces all mappings at once, so any name left out of m falls back to the superclass
        // from then on.
        __clojureFnMap = m;
    }

    public void __updateClojureFnMappings(IPersistentMap m) {
        // Consing a map onto a persistent map adds each of its entries, overwriting keys already
        // present and keeping the rest. For example, {"doGet" f} updated with {"doPost" g, "doGet"
        // h} becomes {"doGet" h, "doPost" g}. The result is a new map written back to the field.
        __clojureFnMap = (IPersistentMap) ((IPersistentCollection) __clojureFnMap).cons(m);
    }

    public IPersistentMap __getClojureFnMappings() {
        return __clojureFnMap;
    }

    public boolean equals(Object object) {
        // The function's result is cast to Boolean and unboxed, so it must return true or false,
        // not merely a truthy value.
        IFn fn = (IFn) RT.get(__clojureFnMap, "equals");
        return fn != null
                ? ((Boolean) fn.invoke(this, object)).booleanValue()
                : super.equals(object);
    }

    public String getInitParameter(String string) {
        IFn fn = (IFn) RT.get(__clojureFnMap, "getInitParameter");
        return (String) (fn != null
                ? fn.invoke(this, string)
                : super.getInitParameter(string));
    }

    public long getLastModified(HttpServletRequest request) {
        IFn fn = (IFn) RT.get(__clojureFnMap, "getLastModified");
        // Any Number is accepted and narrowed with longValue, so an Integer or Long both work, and
        // a Double 12.9 becomes 12.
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
        // Shares the key "log" with log(String, Throwable), so a single mapped function must
        // accept both (this, message) and (this, message, throwable).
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

    /**
     * Shares the key "service" with service(ServletRequest, ServletResponse). With no entry, a
     * container call to that overload reaches HttpServlet, which casts the arguments and calls
     * this method. The lookup misses again, so the superclass picks doGet, doPost and the rest by
     * request method, and each of those is looked up by name in turn. With an entry, the function
     * runs on the outer call instead.
     */
    public void service(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        IFn fn = (IFn) RT.get(__clojureFnMap, "service");
        if (fn != null) {
            fn.invoke(this, request, response);
        } else {
            super.service(request, response);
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

    /**
     * Shares the key "init" with init(ServletConfig), so one function must take both (this) and
     * (this, config). With no entry, the superclass init(ServletConfig) stores the config and then
     * calls this method, which misses again and falls back. When "init" is mapped, that superclass
     * step is skipped entirely.
     */
    public void init() throws ServletException {
        IFn fn = (IFn) RT.get(__clojureFnMap, "init");
        if (fn != null) {
            fn.invoke(this);
        } else {
            super.init();
        }
    }

    public int hashCode() {
        IFn fn = (IFn) RT.get(__clojureFnMap, "hashCode");
        // intValue keeps only the low 32 bits of a long, so a function returning 4294967297 yields
        // 1.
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

    public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        IFn fn = (IFn) RT.get(__clojureFnMap, "doGet");
        if (fn != null) {
            fn.invoke(this, request, response);
        } else {
            super.doGet(request, response);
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
}
