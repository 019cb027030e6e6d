/*
 * Keeps a process-wide list of single instances and fills @Provide fields from it by reflection.
 * register stores one entry per exact class, get looks entries up by assignable type, and provide
 * walks the target's class chain to set each annotated field. Instances must be registered before
 * provide runs, or the field is set to null.
 */
package com.selrorex.arch;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Single instances; registering a second of a class replaces the first in its place. */
public final class Provider {

    private static final List<Object> objects = new ArrayList<>();

    private Provider() {
    }

    public static synchronized void register(Object object) {
        for (int i = 0; i < objects.size(); i++) {
            // Exact class match, so a subclass instance is added as its own entry and does not
            // replace its parent's.
            if (objects.get(i).getClass() == object.getClass()) {
                objects.set(i, object);
                return;
            }
        }
        objects.add(object);
    }

    /** The first registered instance of the type, so an interface finds its implementation. */
    public static synchronized <T> T get(Class<T> cls) {
        // Registration order decides which entry wins when two entries share a supertype; null
        // when none match.
        for (Object object : objects) {
            if (cls.isInstance(object)) {
                return cls.cast(object);
            }
        }
        return null;
    }

    public static void provide(Object target) {
        // Walks the superclasses because getDeclaredFields returns only the fields each class
        // declares itself.
        for (Class<?> cls = target.getClass(); cls != null; cls = cls.getSuperclass()) {
            for (Field field : cls.getDeclaredFields()) {
                if (field.isAnnotationPresent(Provide.class)) {
                    // Needed for private fields; without it field.set throws
                    // IllegalAccessException.
                    field.setAccessible(true);
                    try {
                        // Sets null when nothing matches, overwriting any value the field already
                        // held.
                        field.set(target, get(field.getType()));
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }
}
