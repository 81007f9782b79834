/*
 * A bit-mask helper for sets of flags packed into one long.
 */
package com.q1.common.util;

public class CommonUtils {

    /**
     * True when every bit of value is set in mask, e.g. math(0x6, 0x2) is true and math(0x6, 0x1)
     * false; a value of 0 always matches.
     */
    public static boolean math(long mask, long value) {
        return (mask & value) == value;
    }
}
