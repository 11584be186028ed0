package com.prirevik.common.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Copies instance fields between objects by reflection, caching the field list per source class.
 */
public abstract class ReflectiveCopier {

    // A map is constructed when the class loads; the instance is not kept.
    static {
        new ConcurrentHashMap<>();
    }

    /**
     * Keyed by the source's runtime class; entries are never removed.
     */
    private static final ConcurrentMap<Class<?>, List<Field>> fieldCache = new ConcurrentHashMap<Class<?>, List<Field>>();

    /** Copies all of the copyable fields from src to dst. */
    public static void copyFields(Object src, Object dst) {
        // Fields come from src's class, so dst must be that class or a subclass, or set fails and
        // is rethrown unchecked.
        Class<?> srcType = src.getClass();

        List<Field> copyFields = fieldCache.get(srcType);
        if(copyFields == null) {
            // Doesn't exist in the cache, so we need to examine it via reflection
            List<Field> newCopyFields = getCopyableFields(srcType, true/* deep */);

            // Check-then-act: if two threads are here at the same time, both inspect the type reflectively.
            // The one that wins the put-if-absent owns the cached list; the other uses that same list.

            copyFields = fieldCache.putIfAbsent(srcType, newCopyFields);
            if(copyFields == null)
                copyFields = newCopyFields;
        }

        for (Field f : copyFields) {
            try {
                // Values are assigned as they are, so a Date field ends up shared by both objects.
                f.set(dst, f.get(src));
            } catch (IllegalArgumentException e) {
                throw new RuntimeException(e);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Returns all copyable fields in the given class and its superclasses. If deep is true, only fields of simple value
     * types are returned.
     */
    private static List<Field> getCopyableFields(Class<?> clazz, boolean deep) {
        // getDeclaredFields includes private fields, hence setAccessible below.
        Field[] fields = clazz.getDeclaredFields();
        List<Field> copyables = new ArrayList<Field>(fields.length);

        for (Field f : fields) {
            if (!canCopyField(deep, f)) {
                continue;
            }
            f.setAccessible(true);
            copyables.add(f);

        }

        // Repeat for the superclass
        Class<?> superclass = clazz.getSuperclass();
        if (superclass != null) {
            // Superclass fields are appended after the class's own, recursing up to Object.
            copyables.addAll(getCopyableFields(superclass, deep));
        }
        return copyables;
    }

    private static boolean canCopyField(boolean deep, Field f) {
        // Don't copy static fields
        if (Modifier.isStatic(f.getModifiers()))
            return false;

        // Don't do any checks
        if (!deep)
            return true;

        Class<?> type = f.getType();
        // When deep, only primitives, enums, boxed primitives, String and Date qualify; fields of
        // any other type are left untouched in dst.
        return type.isPrimitive() || type.isEnum() || type == Integer.class || type == Long.class || type == String.class || type == Boolean.class || type == Float.class
                || type == Date.class || type == Double.class || type == Byte.class|| type == Character.class || type == Short.class;
    }
}
