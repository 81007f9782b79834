package com.q1.common.util;

public class Exceptions {

    /**
     * Always throws; the pattern is formatted with the arguments through String.format.
     */
    public static void illegalArgument(String msgPattern, Object... args) {
        throw new IllegalArgumentException(String.format(msgPattern, args));
    }

    /**
     * The throwable and each of its causes in turn, e.g. "java.io.IOException: a, cause: ...".
     */
    public static String cause(Throwable e) {
        StringBuilder sb = new StringBuilder(String.valueOf(e));
        for (Throwable c = e == null ? null : e.getCause(); c != null; c = c.getCause()) {
            sb.append(", cause: ").append(c);
        }
        return sb.toString();
    }
}
