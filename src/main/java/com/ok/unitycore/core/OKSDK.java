/*
 * Holds the SDK's global state and entry points. init records the debug flag and context, then
 * starts the HTTP session and device info in that order, and repeat calls do nothing until clear.
 * clear tears both down in the same order and nulls the context. log writes debug-only messages
 * tagged with the calling class and method.
 */
package com.ok.unitycore.core;

import android.content.Context;
import android.util.Log;

import com.ok.unitycore.core.http.HttpSession;

public class OKSDK {
    private static boolean sIsDebug = false;
    private static boolean sIsWorking = false;

    // 上下文
    private static Context sContext = null;

    // 常量
    public static final String TAG = "[OKSDK]";
    public static final String NULL = "null";
    public static final String NO = "0";
    public static final String YES = "1";

    public static void init(Context context) {
        init(context, false);
    }

    public static void init(Context context, boolean isDebug) {
        if (sIsWorking) {
            return;
        }
        sIsDebug = isDebug;
        sIsWorking = true;

        sContext = context;

        HttpSession.getInstance().init();

        DeviceInfo.getInstance().init(context);
    }

    public static boolean isDebug() {
        return sIsDebug;
    }

    public static void clear() {
        if (!sIsWorking) {
            return;
        }
        sIsWorking = false;

        // 清理的时候以细颗粒度清理
        HttpSession.getInstance().clear();
        DeviceInfo.getInstance().clear();

        sContext = null;
        log("success");

        // The debug flag is reset only after the final log, so clear's own success message still
        // prints in debug mode.
        sIsDebug = false;
    }

    public static void log(String message, Object... args) {
        if (!sIsDebug) {
            return;
        }
        try {
            // A mismatch between format and arguments throws here and is reported through Log.e
            // instead of the message.
            message = String.format(message, args);

            // Frame 0 is log itself, so frame 1 is the direct caller whose class and method prefix
            // the message.
            StackTraceElement[] stes = new Throwable().getStackTrace();
            String tag = String.format("%s- %s - %s",
                    stes[1].getClassName(), stes[1].getMethodName(), message);
            Log.d(TAG, tag);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }
}
