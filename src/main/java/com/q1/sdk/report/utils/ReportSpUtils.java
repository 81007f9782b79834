/*
 * Holds SharedPreferences key names and static accessors over SpUtils for debug flags, a check id,
 * a first-run marker and a launch counter. Boolean and int readers fall back to false,
 * FIRST_DEF_TAG or 0 when nothing has been stored.
 */
package com.q1.sdk.report.utils;

import com.q1.common.util.SpUtils;

/**
 * 应用启动 Sharedpreferences 的配置
 */
public class ReportSpUtils {
    public static final String SP_NAME_START_NUM = "q1_start_num";
    public static final String KEY_IS_FIRST = "report_is_first";
    public static final String KEY_START_NUM = "report_start_num";
    public static final String KEY_DEBUG = "q1_debug";
    public static final String KEY_CHECK_ID = "q1_checkid";
    public static final String KEY_THINKING_DEBUG = "q1_thinking_debug";

    public static final int FIRST_COVER_TAG = 0;
    public static final int FIRST_DEF_TAG = 1;

    public static void saveThinkingDebug(boolean is){
        SpUtils.putBoolean(KEY_THINKING_DEBUG,is);
    }

    public static boolean thinkingDebug(){
        return SpUtils.getBoolean(KEY_THINKING_DEBUG,false);
    }

    public static void saveCheckID(String id){
        SpUtils.putString(KEY_CHECK_ID,id);
    }

    public static String checkID(){
        return SpUtils.getString(KEY_CHECK_ID);
    }

    public static void saveDebug(boolean is){
        SpUtils.putBoolean(KEY_DEBUG,is);
    }

    public static boolean debug(){
        return SpUtils.getBoolean(KEY_DEBUG,false);
    }

    /**
     * Returns FIRST_DEF_TAG (1) when never saved, and otherwise whatever int saveFirst last
     * stored.
     */
    public static int isFirst(){
        return SpUtils.getInt(KEY_IS_FIRST,FIRST_DEF_TAG);
    }

    public static void saveFirst(int first){
        SpUtils.putInt(KEY_IS_FIRST,first);
    }

    /**
     * Read-then-write increment: unset reads as 0, so the first call stores 1 and the next stores
     * 2.
     */
    public static void saveStartNum(){
        int startNum = getStartNum();
        SpUtils.putInt(KEY_START_NUM,startNum + 1);
    }

    public static int getStartNum(){
        return SpUtils.getInt(KEY_START_NUM,0);
    }

    public static boolean isFirstRun(){
        int startNum = getStartNum();
        // Counts 0 and 1 both count as a first run, so the result is the same whether saveStartNum
        // ran before this check on the first launch or not.
        return startNum == 0 || startNum == 1;
    }
}
