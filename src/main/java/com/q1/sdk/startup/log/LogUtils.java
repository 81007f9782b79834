/*
 * Thin wrapper over android.util.Log that writes every startup message under one fixed tag at
 * warn, error, info or debug level.
 */
package com.q1.sdk.startup.log;

import android.content.Context;
import android.util.Log;

public class LogUtils {

    //完整日志请搜索 Q1_STARTUP
    private static final String TAG = "Q1_STARTUP";


    /**
     * Accepts a context but keeps and does nothing with it.
     */
    public static void init(Context mContext){//do nothing

    }

    public static void w(String msg){
        Log.w(TAG,msg);
    }

    public static void e(String msg){
        Log.e(TAG,msg);
    }

    public static void i(String msg){
        Log.i(TAG,msg);
    }

    public static void d(String msg){
        Log.d(TAG,msg);
    }

}
