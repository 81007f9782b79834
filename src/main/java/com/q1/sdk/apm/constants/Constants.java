/*
 * Shared string keys, request-method names and numeric limits used across the SDK, plus four
 * non-final static fields that act as process-wide mutable flags any class can read or change.
 */
package com.q1.sdk.apm.constants;

public class Constants {

    public final static String DEBUG_TAG = "DEBUG_TAG";
    public final static String CONFIG_DATA = "config_data";
    public static final String TASK_TAG = "TASK";
    public final static String CACHE_DAY = "CACHE_DAY";
    public final static String CACHE_MINUTE = "CACHE_MINUTE";
    public static final String TASK_ID = "TASK_ID";
    public static final String MAX_FILE_SIZE = "MAX_FILE_SIZE";
    public static final String WRITE_2_FILE_TEXT = "WRITE_2_FILE_TEXT";
    public static final String REPORT_TEXT = "REPORT_TEXT";
    public static final String FILE_PATH = "FILE_PATH";
    public static final String LAST_CRASH = "LAST_CRASH";
    public static final String LOG_PATH = "LOG_PATH";

    //请求方式
    public final static String REQUEST_METHOD_POST_JSON = "postJson";
    public final static String REQUEST_METHOD_PATCH_JSON = "patchJson";
    public final static String REQUEST_METHOD_GET = "get";
    public final static String REQUEST_METHOD_POST = "post";
    public final static String REQUEST_METHOD_PATCH = "patch";
    public final static String REQUEST_METHOD_UPLOAD = "upload";
    public final static String REQUEST_METHOD_DOWNLOAD = "download";

    public final static int CODE_INNER_ERROR = -1;
    /**
     * 0x1024 is hexadecimal, so the value is 4132, not 1024.
     */
    public static final int REQUEST_CODE_PERMISSION = 0x1024;
    public static final int BUFFER_SIZE = 1024 * 1024;
    /**
     * Not final and not initialised here, so it starts at 0 and holds whatever was last assigned;
     * the three booleans below start false.
     */
    public static int SCROLL_BLOCK_LEVEL;
    public static boolean CPU_OPEN = false;
    public static boolean IN_BLOCK_TEST_PAGE = false;
    public static boolean REPORT_TEST_PAGE_SHOWING = false;
}
