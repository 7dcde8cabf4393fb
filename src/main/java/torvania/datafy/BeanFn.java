package torvania.datafy;

import clojure.lang.*;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.*;
import java.util.function.Function;

/**
 * Bean (or enum) to data and back, by arity: (object-to-data x), (data-to-object cls data),
 * (property-to-object cls prop m). Properties are keywords of their getters and setters (getTableName: :table-name).
 */
public class BeanFn extends AFunction {
    static final Var TYPES = RT.var("torvania.datafy", "map-property-types"), PROPERTY_TO_OBJECT = RT.var("torvania.datafy", "property-to-object"),
            DATA_TO_OBJECT = RT.var("torvania.datafy", "data-to-object"), OBJECT_TO_DATA = RT.var("torvania.datafy", "object-to-data"),
            PROTOCOL = RT.var("torvania.datafy", "ObjectToData"), SATISFIES = RT.var("clojure.core", "satisfies?");

    /** op on the req made of data; its result as data. */
    public static <R> Object call(Class<R> req, Object data, Function<R, ?> op) {
        return OBJECT_TO_DATA.invoke(op.apply(req.cast(DATA_TO_OBJECT.invoke(req, data))));
    }

    /** The getters' non-nil values as data. */
    public Object invoke(Object x) {
        ITransientMap m = PersistentArrayMap.EMPTY.asTransient();
        try {
            for (Method g : x.getClass().getMethods()) {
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
        Class c = (Class) cls;
        try {
            if (c.isEnum()) return Enum.valueOf(c, name(data).toUpperCase().replace('-', '_'));
            Object bean = c.getConstructor().newInstance();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) data).entrySet()) {
                Method s = setter(c, e.getKey());
                Class<?> t = s.getParameterTypes()[0];
                s.invoke(bean, Map.class.isAssignableFrom(t) ? PROPERTY_TO_OBJECT.invoke(c, e.getKey(), e.getValue()) : toObject(t, e.getValue()));
            }
            return bean;
        } catch (ReflectiveOperationException e) {
            throw Util.sneakyThrow(e);
        }
    }

    /** The java.util.Map that property prop takes, of the key and value classes map-property-types gives. */
    public Object invoke(Object cls, Object prop, Object m) {
        IPersistentVector kv = (IPersistentVector) RT.get(TYPES.deref(), RT.vector(cls, prop));
        Map<Object, Object> out = new HashMap<>();
        for (Map.Entry<?, ?> e : ((Map<?, ?>) m).entrySet())
            out.put(toObject((Class<?>) kv.nth(0), e.getKey()), toObject((Class<?>) kv.nth(1), e.getValue()));
        return out;
    }

    /** The one-argument setter of a property; where it is overloaded, the one not taking a String. */
    static Method setter(Class<?> c, Object prop) {
        String want = "set" + name(prop).replace("-", "");
        Method found = null;
        for (Method m : c.getMethods())
            if (m.getParameterCount() == 1 && m.getName().equalsIgnoreCase(want) && (found == null || found.getParameterTypes()[0] == String.class))
                found = m;
        if (found == null) throw new IllegalArgumentException("No property " + prop + " in " + c.getName());
        return found;
    }

    /** data-to-object where it has a method for (t, v), else v as the simple type t. */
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

    /** A getter's value as data: maps and lists as Clojure's, buffers as byte arrays, ObjectToData's through it. */
    static Object data(Object v) {
        if (v instanceof Map) {
            ITransientMap m = PersistentArrayMap.EMPTY.asTransient();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) m = m.assoc(e.getKey(), data(e.getValue()));
            return m.persistent();
        }
        if (v instanceof Collection) return RT.vector(((Collection<?>) v).stream().map(BeanFn::data).toArray());
        if (v instanceof ByteBuffer) {
            ByteBuffer b = ((ByteBuffer) v).duplicate();
            byte[] a = new byte[b.remaining()];
            b.get(a);
            return a;
        }
        return v != null && RT.booleanCast(SATISFIES.invoke(PROTOCOL.deref(), v)) ? OBJECT_TO_DATA.invoke(v) : v;
    }

    public static String name(Object v) {
        return v instanceof Named ? ((Named) v).getName() : v.toString();
    }
}
