/*
 * Holds one event-name constant shared by reporting code.
 */
package com.q1.sdk.apm.constants;

public class EventNameConstants {
    public final static String EXCEPTION_CRASH = "exceptionCrash";//出现异常时上报事件名称
}
