/*
 * Defines three integer levels: NONE 0, OPTIONAL 1, FORCE 2.
 */
package com.q1.sdk.common.constants;

public class ConfigConstants {
    public static final int OPTIONAL = 1;
    public static final int FORCE = 2;
    public static final int NONE = 0;
}
