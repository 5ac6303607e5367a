// Stand-in for Firebase Realtime Database's CustomClassMapper: objects to plain values and back.
package com.google.firebase.database.core.utilities.encoding;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CustomClassMapper {
    /** Maps, Lists, Strings, Numbers, Booleans; an object as the map of its properties */
    public static Object convertToPlainJavaTypes(Object o) {
        if (o == null || o instanceof String || o instanceof Boolean || o instanceof Number) return o;
        if (o instanceof Map) {
            Map<String, Object> map = new HashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) o).entrySet()) {
                if (!(entry.getKey() instanceof String)) throw new IllegalArgumentException("Maps with non-string keys are not supported");
                map.put((String) entry.getKey(), convertToPlainJavaTypes(entry.getValue()));
            }
            return map;
        }
        if (o instanceof Collection) {
            List<Object> list = new ArrayList<>();
            for (Object element : (Collection<?>) o) list.add(convertToPlainJavaTypes(element));
            return list;
        }
        if (o.getClass().isArray()) throw new IllegalArgumentException("Serializing Arrays is not supported, please use Lists instead");
        Map<String, Object> properties = new HashMap<>();
        try {
            for (Class<?> type = o.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
                for (Field field : type.getDeclaredFields()) {
                    if (isProperty(field) && !properties.containsKey(field.getName())) properties.put(field.getName(), convertToPlainJavaTypes(field.get(o)));
                }
            }
            for (Method method : o.getClass().getMethods()) {
                String name = getterName(method);
                if (name != null) properties.put(name, convertToPlainJavaTypes(method.invoke(o)));
            }
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new IllegalStateException(e);
        }
        return properties;
    }

    /** convertToCustomClass: a plain value (as DataSnapshot.getValue gives it) as an instance of the class */
    @SuppressWarnings("unchecked")
    public static <T> T convertToCustomClass(Object value, Class<T> type) {
        return (T) convert(value, type);
    }

    static Object convert(Object value, Type type) {
        if (value == null) return null;
        if (type instanceof ParameterizedType) {
            Type[] arguments = ((ParameterizedType) type).getActualTypeArguments();
            Class<?> raw = (Class<?>) ((ParameterizedType) type).getRawType();
            if (List.class.isAssignableFrom(raw) || raw == Collection.class) {
                List<Object> list = new ArrayList<>();
                for (Object element : (List<?>) expect(value, List.class, raw)) list.add(convert(element, arguments[0]));
                return list;
            }
            if (Map.class.isAssignableFrom(raw)) {
                Map<String, Object> map = new HashMap<>();
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) expect(value, Map.class, raw)).entrySet()) {
                    map.put((String) entry.getKey(), convert(entry.getValue(), arguments[1]));
                }
                return map;
            }
            type = raw;
        }
        if (!(type instanceof Class)) return value;
        Class<?> cls = (Class<?>) type;
        if (cls == Object.class) return value;
        if (cls == String.class) return expect(value, String.class, cls);
        if (cls == Boolean.class || cls == boolean.class) return expect(value, Boolean.class, cls);
        if (cls.isPrimitive() || Number.class.isAssignableFrom(cls)) {
            Number number = (Number) expect(value, Number.class, cls);
            if (cls == Integer.class || cls == int.class) {
                if (number.doubleValue() < Integer.MIN_VALUE || number.doubleValue() > Integer.MAX_VALUE) throw cannotConvert(value, cls);
                return number.intValue();
            }
            if (cls == Long.class || cls == long.class) return number.longValue();
            if (cls == Double.class || cls == double.class) return number.doubleValue();
            if (cls == Float.class || cls == float.class) return number.floatValue();
            throw cannotConvert(value, cls);
        }
        if (List.class.isAssignableFrom(cls) || cls == Collection.class) return new ArrayList<>((List<?>) expect(value, List.class, cls));
        if (Map.class.isAssignableFrom(cls)) return new HashMap<>((Map<?, ?>) expect(value, Map.class, cls));
        if (cls.isArray()) throw new IllegalArgumentException("Converting to Arrays is not supported, please use Lists instead");
        Map<?, ?> properties = (Map<?, ?>) expect(value, Map.class, cls);
        try {
            Constructor<?> constructor = cls.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object bean = constructor.newInstance();
            for (Map.Entry<?, ?> property : properties.entrySet()) set(bean, (String) property.getKey(), property.getValue());
            return bean;
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException("Class " + cls.getName() + " does not define a no-argument constructor.");
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** sets a property from a plain value: by its setter, else by its public field; unknown names are skipped */
    static void set(Object bean, String name, Object value) throws ReflectiveOperationException {
        String setter = "set" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
        for (Method method : bean.getClass().getMethods()) {
            if (method.getName().equals(setter) && method.getParameterCount() == 1 && !Modifier.isStatic(method.getModifiers())) {
                method.invoke(bean, convert(value, method.getGenericParameterTypes()[0]));
                return;
            }
        }
        for (Class<?> type = bean.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (field.getName().equals(name) && isProperty(field)) {
                    field.set(bean, convert(value, field.getGenericType()));
                    return;
                }
            }
        }
    }

    static boolean isProperty(Field field) {
        int modifiers = field.getModifiers();
        return Modifier.isPublic(modifiers) && !Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers);
    }

    /** the property a method reads, if it is a getter (getX(), or isX() for a boolean) */
    static String getterName(Method method) {
        if (method.getDeclaringClass() == Object.class || method.getParameterCount() != 0
                || Modifier.isStatic(method.getModifiers()) || method.getReturnType() == void.class) return null;
        String name = method.getName();
        String property;
        if (name.startsWith("get") && name.length() > 3) property = name.substring(3);
        else if (name.startsWith("is") && name.length() > 2 && method.getReturnType() == boolean.class) property = name.substring(2);
        else return null;
        return Character.toLowerCase(property.charAt(0)) + property.substring(1);
    }

    static Object expect(Object value, Class<?> plain, Class<?> target) {
        if (!plain.isInstance(value)) throw cannotConvert(value, target);
        return value;
    }

    static IllegalArgumentException cannotConvert(Object value, Class<?> target) {
        return new IllegalArgumentException("Failed to convert value of type " + value.getClass().getName() + " to " + target.getName());
    }
}
