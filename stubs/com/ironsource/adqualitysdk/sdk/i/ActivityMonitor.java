// Stand-in for a package-private class of the ironSource ad quality SDK (not served): only the
// members that the four orphaned fragments in src/main/java call, so that they compile.
package com.ironsource.adqualitysdk.sdk.i;

import android.app.Activity;
import android.app.Application;

final class ActivityMonitor {
    private Application.ActivityLifecycleCallbacks listener;
    private boolean tracking;
    private boolean started;
    private boolean stopped;
    private boolean background;
    private boolean resumed;
    private boolean firstResume;

    static boolean access$41700(ActivityMonitor monitor, Activity activity) {
        return monitor.listener != null && activity != null;
    }

    static Application.ActivityLifecycleCallbacks access$27700(ActivityMonitor monitor) {
        return monitor.listener;
    }

    static boolean access$44500(ActivityMonitor monitor) {
        return monitor.tracking;
    }

    static boolean access$21000(ActivityMonitor monitor) {
        return monitor.started;
    }

    static boolean access$19600(ActivityMonitor monitor) {
        return monitor.stopped;
    }

    static boolean access$37500(ActivityMonitor monitor) {
        return monitor.firstResume;
    }

    static void access$23500(ActivityMonitor monitor, boolean value) {
        monitor.background = value;
    }

    static void access$35700(ActivityMonitor monitor, boolean value) {
        monitor.resumed = value;
    }

    static void access$42800(ActivityMonitor monitor, boolean value) {
        monitor.firstResume = value;
    }

    static String access$33600(Activity activity) {
        return activity.getClass().getName();
    }

    void handleFinishing(Activity activity) {
        started = false;
    }

    void handleForeground(Activity activity, String name) {
        started = true;
    }
}
