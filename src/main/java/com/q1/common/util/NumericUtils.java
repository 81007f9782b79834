/*
 * Parses whole numbers from text and falls back to a caller-given default instead of throwing.
 */
package com.q1.common.util;

public class NumericUtils {

    /**
     * The number in text, or def when text is null, empty or not an integer.
     */
    public static int parseInt(String text, int def) {
        if (text == null) {
            return def;
        }
        try {
            // Trimming lets " 42 " parse as 42. An empty string, or one out of range such as
            // "3000000000", throws NumberFormatException and yields def.
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /**
     * Follows the same rules as parseInt, over the wider long range.
     */
    public static long parseLong(String text, long def) {
        if (text == null) {
            return def;
        }
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
