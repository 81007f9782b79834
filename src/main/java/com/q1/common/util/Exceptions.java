package com.q1.common.util;

public class Exceptions {

    /**
     * Always throws; the pattern is formatted with the arguments through String.format.
     */
    public static void illegalArgument(String msgPattern, Object... args) {
        throw new IllegalArgumentException(String.format(msgPattern, args));
    }
}
