/*
 * Looks up classes and members by name at runtime and maps every kind of failure to null.
 */
package com.q1.common.util;

import java.lang.reflect.Field;

/**
 * Reflection that answers null instead of throwing when a class or member is missing.
 */
public class ReflectionUtil {

    /**
     * The value of the static field of className, or null.
     */
    public static Object getConst(String className, String fieldName) {
        try {
            Field field = Class.forName(className).getDeclaredField(fieldName);
            // setAccessible lets private static fields be read as well.
            field.setAccessible(true);
            // A null target works only for static fields; an instance field throws here and the
            // method returns null.
            return field.get(null);
        } catch (Throwable e) {
            // Catching Throwable also absorbs errors such as NoClassDefFoundError and failures in
            // static initialisers.
            return null;
        }
    }

    /**
     * A new instance of className made with its no-argument constructor, or null.
     */
    public static Object newClass(String className) {
        try {
            // Needs an accessible-by-reflection no-argument constructor; if the constructor itself
            // throws, null comes back too.
            return Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (Throwable e) {
            return null;
        }
    }
}
