// Shared helper of the Firebase stand-ins (not a Firebase class): the app context, main-looper delivery, and the mapping
// between stored values and the app's model objects used by Firestore's toObject and the Realtime Database's getValue(Class).
package com.google.firebase;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class StubSupport {
    private StubSupport() {}

    /** The running application, as a device's Firebase gets it from its content provider. */
    public static Context app() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("no application", e);
        }
    }

    /** Runs r on the main looper, where a device delivers Firebase callbacks. */
    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** The stored form of a value: whole numbers as Long, others as Double, maps and lists copied, objects as maps of their properties. */
    @SuppressWarnings("unchecked")
    public static Object store(Object v) {
        if (v == null || v instanceof String || v instanceof Boolean || v instanceof Long || v instanceof Double) return v;
        if (v instanceof Date) return new Date(((Date) v).getTime());
        if (v instanceof Integer || v instanceof Short || v instanceof Byte) return ((Number) v).longValue();
        if (v instanceof Number) return ((Number) v).doubleValue();
        if (v instanceof Character || v instanceof Enum) return v.toString();
        if (v instanceof Map) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) m.put(String.valueOf(e.getKey()), store(e.getValue()));
            return m;
        }
        if (v instanceof Collection || v instanceof Object[]) {
            List<Object> l = new ArrayList<>();
            for (Object o : v instanceof Object[] ? java.util.Arrays.asList((Object[]) v) : (Collection<Object>) v) l.add(store(o));
            return l;
        }
        if (v instanceof FieldValueMarker) return v; // resolved by the writer
        Map<String, Object> m = new LinkedHashMap<>();
        try {
            // Only getters and public fields are read; the @Exclude and @PropertyName annotations
            // that Firebase's own mapper honours are ignored here.
            for (Method g : v.getClass().getMethods()) {
                String n = g.getName();
                if (g.getParameterCount() != 0 || Modifier.isStatic(g.getModifiers()) || g.getDeclaringClass() == Object.class) continue;
                String p = n.startsWith("get") && n.length() > 3 ? n.substring(3)
                        : n.startsWith("is") && n.length() > 2 && g.getReturnType() == boolean.class ? n.substring(2) : null;
                if (p != null) m.put(Character.toLowerCase(p.charAt(0)) + p.substring(1), store(g.invoke(v)));
            }
            for (Field f : v.getClass().getFields())
                if (!Modifier.isStatic(f.getModifiers()) && !m.containsKey(f.getName())) m.put(f.getName(), store(f.get(v)));
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not serialize " + v.getClass().getName(), e);
        }
        return m;
    }

    /** Converts a stored value to the declared type t, filling model classes through their no-arg constructor and setters or public fields. */
    public static Object convert(Object v, Type t) {
        Class<?> c = (Class<?>) (t instanceof ParameterizedType ? ((ParameterizedType) t).getRawType() : t instanceof Class ? t : Object.class);
        if (v == null) {
            if (!c.isPrimitive()) return null;
            return c == boolean.class ? false : convert(0L, c);
        }
        if (c == Object.class) return v;
        if (v instanceof Number && c != String.class) {
            Number n = (Number) v;
            if (c == long.class || c == Long.class) return n.longValue();
            // Narrowing uses intValue, so a stored Long outside the int range wraps silently,
            // whereas Firebase's mapper throws for a value out of the 32-bit range.
            if (c == int.class || c == Integer.class) return n.intValue();
            if (c == double.class || c == Double.class) return n.doubleValue();
            if (c == float.class || c == Float.class) return n.floatValue();
            if (c == short.class || c == Short.class) return n.shortValue();
            if (c == Number.class) return n;
        }
        if (c == boolean.class && v instanceof Boolean) return v;
        if (c.isInstance(v) && !(v instanceof Map) && !(v instanceof List)) return v;
        if (c.isEnum() && v instanceof String) return enumValue(c, (String) v);
        Type[] args = t instanceof ParameterizedType ? ((ParameterizedType) t).getActualTypeArguments() : new Type[]{Object.class, Object.class};
        if (v instanceof List && c.isAssignableFrom(ArrayList.class)) {
            ArrayList<Object> l = new ArrayList<>();
            for (Object o : (List<?>) v) l.add(convert(o, args[0]));
            return l;
        }
        if (v instanceof Map && c.isAssignableFrom(HashMap.class)) {
            HashMap<String, Object> m = new HashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) m.put((String) e.getKey(), convert(e.getValue(), args[args.length - 1]));
            return m;
        }
        if (v instanceof Map && !c.isPrimitive() && !c.getName().startsWith("java.")) return toBean((Map<?, ?>) v, c);
        throw new RuntimeException("Could not deserialize object. Failed to convert a value of type " + v.getClass().getName() + " to " + c.getName());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object enumValue(Class c, String name) {
        return Enum.valueOf(c, name);
    }

    private static Object toBean(Map<?, ?> data, Class<?> c) {
        try {
            Object o = c.getConstructor().newInstance();
            for (Map.Entry<?, ?> e : data.entrySet()) {
                String k = (String) e.getKey(), setter = "set" + Character.toUpperCase(k.charAt(0)) + k.substring(1);
                Method s = null;
                for (Method m : c.getMethods()) if (m.getName().equals(setter) && m.getParameterCount() == 1) s = m;
                if (s != null) {
                    s.invoke(o, convert(e.getValue(), s.getGenericParameterTypes()[0]));
                    continue;
                }
                try {
                    Field f = c.getField(k);
                    if (!Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) f.set(o, convert(e.getValue(), f.getGenericType()));
                } catch (NoSuchFieldException ignored) { // no such property: skipped, as Firebase does with a warning
                }
            }
            return o;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not deserialize object of class " + c.getName(), e);
        }
    }

    /** Marks values that the stand-ins resolve when writing (FieldValue). */
    public interface FieldValueMarker {}
}
