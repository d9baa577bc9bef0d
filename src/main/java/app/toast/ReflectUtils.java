/*
 * Reads a field by name through reflection, searching the object's class and then each superclass.
 * Also holds a table that maps wrapper and primitive classes to the primitive class.
 */
package app.toast;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * 反射工具类
 */

public class ReflectUtils {
    /**
     * Maps each of the eight wrappers and each primitive to the primitive class, so Integer.class
     * and int.class both give int.class. The table is filled once in the static block.
     */
    public final static Map<Class<?>, Class<?>> wrapperToPrimitive = new HashMap<>();

    public static <T> T getFieldValue(Object object, String fieldName) throws IllegalAccessException, NoSuchFieldException {
        Class<?> cls = object.getClass();

        Field field = null;
        Class<?> superClass = null;
        // Walks up from the runtime class until a declared field with this name turns up. A
        // subclass field therefore hides a same-named superclass field, and setAccessible lets
        // private fields be read.
        while (field == null) {
            try {
                field = cls.getDeclaredField(fieldName);
                field.setAccessible(true);
            } catch (NoSuchFieldException e) {
                field = null;
                superClass = cls.getSuperclass();
                if (superClass != null) {
                    // 继续在superClass查找
                    cls = superClass;
                } else {
                    // superClass为空，查找结束
                    break;
                }
            }
        }
        if (field != null) {
            field.setAccessible(true);
            // The cast to T is unchecked, so a wrong T surfaces as a ClassCastException where the
            // caller assigns the result.
            return (T) field.get(object);
        } else {
            throw new NoSuchFieldException();
        }
    }

    public static <T> T getFieldValueOrNull(Object object, String fieldName) {
        try {
            return ReflectUtils.<T>getFieldValue(object, fieldName);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Null is returned both when the lookup fails and when the field itself holds null.
        return null;
    }

    static {

        wrapperToPrimitive.put(Boolean.class, boolean.class);
        wrapperToPrimitive.put(Byte.class, byte.class);
        wrapperToPrimitive.put(Character.class, char.class);
        wrapperToPrimitive.put(Short.class, short.class);
        wrapperToPrimitive.put(Integer.class, int.class);
        wrapperToPrimitive.put(Float.class, float.class);
        wrapperToPrimitive.put(Long.class, long.class);
        wrapperToPrimitive.put(Double.class, double.class);

        wrapperToPrimitive.put(boolean.class, boolean.class);
        wrapperToPrimitive.put(byte.class, byte.class);
        wrapperToPrimitive.put(char.class, char.class);
        wrapperToPrimitive.put(short.class, short.class);
        wrapperToPrimitive.put(int.class, int.class);
        wrapperToPrimitive.put(float.class, float.class);
        wrapperToPrimitive.put(long.class, long.class);
        wrapperToPrimitive.put(double.class, double.class);
    }
}
