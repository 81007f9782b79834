/*
 * Converts any object to text, giving the literal "null" for null.
 */
package com.q1.common.util;

public class TypeUtils {
    public static String valueOf(Object obj) {
        if (obj == null) {
            return "null";
        } else {
            return obj.toString();
        }
    }
}
