// Part of the Firestore stand-in (no public counterpart): turns written values into what the store keeps
// (Long, Double, String, Boolean, Timestamp, maps, lists; a bean becomes a map of its public getters and
// fields) and maps stored data back onto a bean through its no-argument constructor and public setters
// and fields, skipping @Exclude members; not the vendor's code.
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class ValueMapper {
    private ValueMapper() {
    }

    static Object encode(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean || value instanceof Long
                || value instanceof Double || value instanceof Timestamp) {
            return value;
        }
        // Any FieldValue, not only a server timestamp, is stored as the device's current time;
        // Firestore instead applies delete, increment and array operations as such and sets server
        // timestamps on the server.
        if (value instanceof FieldValue) {
            return new Timestamp(new Date());
        }
        if (value instanceof Float) {
            return ((Float) value).doubleValue();
        }
        // Other Number types are cut to a long here, so a BigDecimal of 2.5 is stored as 2, while
        // Firestore rejects number types other than int, long, float and double.
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof Date) {
            return new Timestamp((Date) value);
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        Map<String, Object> map = new HashMap<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                map.put((String) entry.getKey(), encode(entry.getValue()));
            }
            return map;
        }
        if (value instanceof Collection) {
            List<Object> list = new ArrayList<>();
            for (Object item : (Collection<?>) value) {
                list.add(encode(item));
            }
            return list;
        }
        try {
            for (Method method : value.getClass().getMethods()) {
                String property = property(method, 0);
                if (property != null) {
                    map.put(property, encode(method.invoke(value)));
                }
            }
            for (Field field : value.getClass().getFields()) {
                if (usable(field) && !map.containsKey(field.getName())) {
                    map.put(field.getName(), encode(field.get(value)));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not serialize " + value.getClass().getName(), e);
        }
        return map;
    }

    static <T> T toBean(Class<T> type, Map<String, Object> data) {
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            T bean = constructor.newInstance();
            Map<String, Method> setters = new HashMap<>();
            for (Method method : type.getMethods()) {
                String property = property(method, 1);
                if (property != null) {
                    setters.put(property, method);
                }
            }
            for (Map.Entry<String, Object> entry : data.entrySet()) {
                Method setter = setters.get(entry.getKey());
                if (setter != null) {
                    setter.invoke(bean, decode(entry.getValue(), setter.getGenericParameterTypes()[0]));
                    continue;
                }
                for (Field field : type.getFields()) {
                    if (usable(field) && field.getName().equals(entry.getKey())) {
                        field.set(bean, decode(entry.getValue(), field.getGenericType()));
                    }
                }
            }
            return bean;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not deserialize object of class " + type.getName(), e);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object decode(Object value, Type type) {
        Class<?> raw = (Class<?>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type);
        if (value == null || raw == Object.class) {
            return value;
        }
        // A stored number outside int range wraps here instead of failing as it does in Firestore:
        // 3000000000L becomes -1294967296.
        if (raw == int.class || raw == Integer.class) {
            return ((Number) value).intValue();
        }
        if (raw == long.class || raw == Long.class) {
            return ((Number) value).longValue();
        }
        if (raw == double.class || raw == Double.class) {
            return ((Number) value).doubleValue();
        }
        if (raw == float.class || raw == Float.class) {
            return ((Number) value).floatValue();
        }
        if (raw == Date.class && value instanceof Timestamp) {
            return ((Timestamp) value).toDate();
        }
        if (raw.isEnum()) {
            return Enum.valueOf((Class<Enum>) raw, (String) value);
        }
        Type[] arguments = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments() : null;
        if (value instanceof List && Collection.class.isAssignableFrom(raw)) {
            List<Object> list = new ArrayList<>();
            for (Object item : (List<?>) value) {
                list.add(arguments == null ? item : decode(item, arguments[0]));
            }
            return list;
        }
        if (value instanceof Map && Map.class.isAssignableFrom(raw)) {
            Map<String, Object> map = new HashMap<>();
            for (Map.Entry<String, Object> entry : ((Map<String, Object>) value).entrySet()) {
                map.put(entry.getKey(), arguments == null ? entry.getValue() : decode(entry.getValue(), arguments[1]));
            }
            return map;
        }
        if (value instanceof Map) {
            return toBean(raw, (Map<String, Object>) value);
        }
        return value;
    }

    /** Orders two stored values of one kind (numbers, strings, booleans, timestamps); null if they don't compare. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static Integer compare(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof Comparable && b != null && a.getClass() == b.getClass()) {
            return ((Comparable) a).compareTo(b);
        }
        return null;
    }

    /** The property a public getter (parameters 0) or setter (parameters 1) stands for, or null. */
    private static String property(Method method, int parameters) {
        String name = method.getName();
        // Property names come only from the method name; Firestore's @PropertyName annotation,
        // which renames a property there, is not read here.
        String prefix = parameters == 1 ? "set" : name.startsWith("is") ? "is" : "get";
        if (!name.startsWith(prefix) || name.length() == prefix.length() || method.getParameterCount() != parameters
                || Modifier.isStatic(method.getModifiers()) || method.isBridge() || method.getDeclaringClass() == Object.class
                || (parameters == 0 && method.getReturnType() == void.class) || method.isAnnotationPresent(Exclude.class)) {
            return null;
        }
        char[] chars = name.substring(prefix.length()).toCharArray();
        for (int i = 0; i < chars.length && Character.isUpperCase(chars[i]); i++) {
            chars[i] = Character.toLowerCase(chars[i]);
        }
        return new String(chars);
    }

    private static boolean usable(Field field) {
        int modifiers = field.getModifiers();
        return !Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isAnnotationPresent(Exclude.class);
    }
}
