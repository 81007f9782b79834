/*
 * Declares a utility class with no members or behavior.
 */
package com.q1.sdk.apm.utils;

public class ContextUtils {

}
