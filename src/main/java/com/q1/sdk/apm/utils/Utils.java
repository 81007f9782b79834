/*
 * Returns the Application by casting the application context of the context that Q1ContextWrapper
 * holds.
 */
package com.q1.sdk.apm.utils;

import android.app.Application;

import com.q1.common.Q1ContextWrapper;

public class Utils {

    /**
     * The application that {@link Q1ContextWrapper} holds.
     */
    public static Application getApp() {
        return (Application) Q1ContextWrapper.getContext().getApplicationContext();
    }
}
