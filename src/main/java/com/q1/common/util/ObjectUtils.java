/*
 * Closes resources on cleanup paths so that a failing close does not throw.
 */
package com.q1.common.util;

import java.io.Closeable;
import java.io.IOException;

public class ObjectUtils {

    /**
     * Closes c, ignoring null and any IOException.
     */
    public static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            // Only IOException is swallowed; runtime exceptions from close still propagate.
            c.close();
        } catch (IOException ignored) {
        }
    }
}
