/*
 * Writes error messages, with or without a throwable, to the Android log under one fixed tag.
 */
package com.q1.common.crop;

class Log {

    private static final String TAG = "android-crop";

    public static void e(String message) {
        android.util.Log.e(TAG, message);
    }

    public static void e(String message, Throwable tr) {
        android.util.Log.e(TAG, message, tr);
    }
}
