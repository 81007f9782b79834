/*
 * Tracing hooks whose begin and end methods all have empty bodies, so every call does nothing,
 * including the format overloads taking one to three arguments, and nothing is ever formatted;
 * none of these methods calls the length limit or the truncation helper.
 */
package com.q1.common.lib.glide.util.pool;

/**
 * Internal tracing utilities.
 */
public final class GlideTrace {
    private static final boolean TRACING_ENABLED = false;
    private static final int MAX_LENGTH = 127;

    private GlideTrace() {
    }

    public static void beginSection(String sectionName) {
    }

    public static void beginSectionFormat(String format, Object arg1) {
    }

    public static void beginSectionFormat(String format, Object arg1, Object arg2) {
    }

    public static void beginSectionFormat(String format, Object arg1, Object arg2, Object arg3) {
    }

    private static String truncateTag(String tag) {
        if (tag.length() > MAX_LENGTH) {
            return tag.substring(0, MAX_LENGTH - 1);
        }
        return tag;
    }

    public static void endSection() {
    }
}
