package torvania.datafy;

import clojure.lang.*;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.*;

/**
 * The conversions of one class between Clojure data and a Java bean (or enum), told apart by arity:
 * (object-to-data x), (data-to-object cls data), (property-to-object cls prop m). Each method that
 * torvania.ddb registers for a class is one of these made with that class. Properties are named as
 * keywords of their getter and setter (getTableName, setTableName: :table-name).
 */
public class BeanFn extends AFunction {
    static final Var TYPES = RT.var("torvania.datafy", "map-property-types");
    static final Var PROPERTY_TO_OBJECT = RT.var("torvania.datafy", "property-to-object");
    static final Var DATA_TO_OBJECT = RT.var("torvania.datafy", "data-to-object");
    static final Var OBJECT_TO_DATA = RT.var("torvania.datafy", "object-to-data");
    static final Var PROTOCOL = RT.var("torvania.datafy", "ObjectToData");
    static final Var SATISFIES = RT.var("clojure.core", "satisfies?");
    final Class<?> c;

    protected BeanFn(Class<?> c) {
        this.c = c;
    }

    /** The getters' values as data; nils left out. */
    public Object invoke(Object x) {
        ITransientMap m = PersistentArrayMap.EMPTY.asTransient();
        try {
            for (Method g : c.getMethods()) {
                String n = g.getName();
                if (g.getParameterCount() == 0 && n.startsWith("get") && !n.equals("getClass")) {
                    Object v = data(g.invoke(x));
                    if (v != null) m = m.assoc(Keyword.intern(n.substring(3).replaceAll("(?<=[a-z0-9])(?=[A-Z])", "-").toLowerCase()), v);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw Util.sneakyThrow(e);
        }
        return m.persistent();
    }

    /** An enum constant from a keyword or string (:all-old: ALL_OLD), or a bean from a map through its setters. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Object invoke(Object cls, Object data) {
        try {
            if (c.isEnum()) return Enum.valueOf((Class) c, name(data).toUpperCase().replace('-', '_'));
            Object bean = c.getConstructor().newInstance();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) data).entrySet()) {
                Method s = setter(e.getKey());
                Class<?> t = s.getParameterTypes()[0];
                s.invoke(bean, Map.class.isAssignableFrom(t) ? PROPERTY_TO_OBJECT.invoke(c, e.getKey(), e.getValue()) : toObject(t, e.getValue()));
            }
            return bean;
        } catch (ReflectiveOperationException e) {
            throw Util.sneakyThrow(e);
        }
    }

    /** The java.util.Map that property prop takes, keys and values made of the classes map-property-types gives. */
    public Object invoke(Object cls, Object prop, Object m) {
        IPersistentVector kv = (IPersistentVector) RT.get(TYPES.deref(), RT.vector(c, prop));
        Map<Object, Object> out = new HashMap<>();
        for (Map.Entry<?, ?> e : ((Map<?, ?>) m).entrySet())
            out.put(toObject((Class<?>) kv.nth(0), e.getKey()), toObject((Class<?>) kv.nth(1), e.getValue()));
        return out;
    }

    /** The one-argument setter of a property; where it is overloaded, the one not taking a String. */
    Method setter(Object prop) {
        String want = "set" + name(prop).replace("-", "");
        Method found = null;
        for (Method m : c.getMethods())
            if (m.getParameterCount() == 1 && m.getName().equalsIgnoreCase(want) && (found == null || found.getParameterTypes()[0] == String.class))
                found = m;
        if (found == null) throw new IllegalArgumentException("No property " + prop + " in " + c.getName());
        return found;
    }

    /** data-to-object where it has a method for (t, v), else v as a t of the few simple types setters take. */
    static Object toObject(Class<?> t, Object v) {
        MultiFn f = (MultiFn) DATA_TO_OBJECT.deref();
        if (f.getMethod(f.dispatchFn.invoke(t, v)) != null) return f.invoke(t, v);
        if (v == null || t.isInstance(v)) return v;
        if (t == String.class) return name(v);
        if (t == Long.class) return ((Number) v).longValue();
        if (t == Integer.class) return ((Number) v).intValue();
        if (t == ByteBuffer.class) return ByteBuffer.wrap((byte[]) v);
        return v;
    }

    /** A value got from a bean as data: maps and lists as Clojure's, buffers as byte arrays, ObjectToData's through it. */
    static Object data(Object v) {
        if (v instanceof Map) {
            ITransientMap m = PersistentArrayMap.EMPTY.asTransient();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) m = m.assoc(e.getKey(), data(e.getValue()));
            return m.persistent();
        }
        if (v instanceof Collection) {
            ITransientCollection l = PersistentVector.EMPTY.asTransient();
            for (Object o : (Collection<?>) v) l = l.conj(data(o));
            return l.persistent();
        }
        if (v instanceof ByteBuffer) {
            ByteBuffer b = ((ByteBuffer) v).duplicate();
            byte[] a = new byte[b.remaining()];
            b.get(a);
            return a;
        }
        if (v != null && RT.booleanCast(SATISFIES.invoke(PROTOCOL.deref(), v))) return OBJECT_TO_DATA.invoke(v);
        return v;
    }

    static String name(Object v) {
        return v instanceof Named ? ((Named) v).getName() : v.toString();
    }
}
