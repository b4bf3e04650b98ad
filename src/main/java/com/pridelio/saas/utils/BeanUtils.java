/*
 * Shallow reflective copy: cloneBean creates a new instance through the no-argument constructor,
 * then copyField copies each field declared directly on the source's class, by reference, into a
 * field of the same name on the target. Inherited fields are not copied.
 */
package com.pridelio.saas.utils;

import java.lang.reflect.Field;

public class BeanUtils {
    public static <T> T cloneBean(T object) throws ReflectiveOperationException {
        if (object == null) {
            return null;
        }
        // Needs an accessible no-argument constructor; otherwise the reflective exception is
        // passed on to the caller.
        T result = (T) object.getClass().newInstance();
        copyField(object, result);
        return result;
    }

    public static void copyField(Object source, Object target) {
        Class<?> sourceClass = source.getClass();
        Class<?> targetClass = target.getClass();
        Field[] fields = sourceClass.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                // A source field with no same-named field declared on the target class prints the
                // exception and is skipped, and the loop goes on to the next field.
                Field targetClassField = targetClass.getDeclaredField(field.getName());
                if (targetClassField != null) {
                    targetClassField.setAccessible(true);
                    targetClassField.set(target, field.get(source));
                }
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }
}
