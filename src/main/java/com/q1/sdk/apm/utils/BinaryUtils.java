/*
 * Tests whether a single power-of-two flag bit is set in a value.
 */
package com.q1.sdk.apm.utils;

public class BinaryUtils {

    /**
     * 判断二进制flag是否在value中
     *
     * @param flag  1,2,4,8,16,32,64...
     */
    public static boolean with(int value, int flag) {
        // log2 of flag gives the bit index; for example, flag 8 gives 3.
        return (value & (1 << (int) (Math.log(flag) / Math.log(2)))) != 0;
    }
}
