// Stand-in for the Facebook SDK's FacebookSdk (core; a sign-in / social service, not served). The
// real SDK initializes itself from its content provider as the process starts, when the manifest
// names the app (meta-data com.facebook.sdk.ApplicationId); under Robolectric no content provider
// is installed, so the stand-in does the same on first use, from the process's Application.
package com.facebook;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.HashSet;
import java.util.Set;

public final class FacebookSdk {

    private static final Set<LoggingBehavior> sLoggingBehaviors = new HashSet<>();
    private static boolean sDebugEnabled;
    private static Context sContext;
    private static String sApplicationId;

    private FacebookSdk() {
    }

    public static synchronized boolean isInitialized() {
        if (sApplicationId == null) {
            try {
                Application application = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                Bundle metaData = application.getPackageManager().getApplicationInfo(
                        application.getPackageName(), PackageManager.GET_META_DATA).metaData;
                Object appId = metaData == null ? null : metaData.get("com.facebook.sdk.ApplicationId");
                if (appId instanceof String) {
                    sContext = application;
                    sApplicationId = (String) appId;
                }
            } catch (ReflectiveOperationException | PackageManager.NameNotFoundException | RuntimeException e) {
                return false;
            }
        }
        return sApplicationId != null;
    }

    public static synchronized Context getApplicationContext() {
        // Gives null when the manifest names no app id, where the real SDK throws because it has
        // not been initialized.
        return isInitialized() ? sContext : null;
    }

    public static synchronized String getApplicationId() {
        // Null too when uninitialized, where the real SDK throws instead.
        return isInitialized() ? sApplicationId : null;
    }

    public static synchronized void setIsDebugEnabled(boolean enabled) {
        sDebugEnabled = enabled;
    }

    public static synchronized void addLoggingBehavior(LoggingBehavior behavior) {
        sLoggingBehaviors.add(behavior);
    }

    public static synchronized boolean isLoggingBehaviorEnabled(LoggingBehavior behavior) {
        return sDebugEnabled && sLoggingBehaviors.contains(behavior);
    }
}
