package com.q1.sdk.apm.constants;

/**
 * Integer event levels, bit-flag event types and map keys used when building reports.
 */
public class EventConstants {
    public static final int EVENT_LEVEL_DEFAULT = 0;//默认的
    public static final int EVENT_LEVEL_CODE = 1;
    public static final int EVENT_LEVEL_CRASH = 2;//崩溃日志上报
    public static final int EVENT_LEVEL_AUTO_TRACK = 3;//无埋点上传
    public static final int EVENT_LEVEL_NET_STATUS = 4;//网络状态上传
    public static final int EVENT_LEVEL_LOG = 5;//日志上传

    /**
     * Each type is a distinct power of two, so types combine with bitwise OR, e.g. 1 | (1 << 2)
     * gives 5, and can be tested with AND.
     */
    public static final int EVENT_TYPE_BC_START = 1;
    public static final int EVENT_TYPE_BC_USER = 1 << 1;
    public static final int EVENT_TYPE_THINKING = 1 << 2;//Thinking上传
    public static final int EVENT_TYPE_ADJUST = 1 << 3;//Adjust上传
    public static final int EVENT_TYPE_FACEBOOK = 1 << 4; //facebook上传

    /**
     * Q1ApmSDK's fallback report callback reads and removes this key from the event map.
     */
    public static final String KeyAction = "action";
    public static final String KeyExtInfo = "ExtInfo";

    public static final String ACTION_CRASH = "acton";
    public static final String ACTION_BLOCK = "block";
    public static final String ACTION_LOG = "log";
}
