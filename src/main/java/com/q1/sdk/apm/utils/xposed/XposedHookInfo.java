/*
 * Gathers three signs of a hooking framework and reports them as one JSONObject. Installed
 * packages are checked only when an activity is given. The class and stack checks need no activity
 * and run only if no package was found.
 */
package com.q1.sdk.apm.utils.xposed;

import android.app.Activity;
import android.content.pm.PackageManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Looks for an Xposed framework in this process: its bridge class, its frames on the stack, and
 * its installer apps. The result has "xposedApp" (the installed apps found, comma separated) and
 * "xposedInjet" (whether any sign was found).
 */
public class XposedHookInfo {

    private static final String BRIDGE_CLASS = "de.robv.android.xposed.XposedBridge";
    private static final String[] XPOSED_APPS = {
            "de.robv.android.xposed.installer",
            "org.meowcat.edxposed.manager",
            "org.lsposed.manager",
            "com.saurik.substrate"
    };

    public static JSONObject xposedInjet(Activity activity) {
        StringBuilder apps = new StringBuilder();
        if (activity != null) {
            PackageManager pm = activity.getPackageManager();
            for (String app : XPOSED_APPS) {
                try {
                    pm.getPackageInfo(app, 0);
                    // Found packages are joined in array order, so
                    // "org.lsposed.manager,com.saurik.substrate" results when only those two are
                    // installed.
                    apps.append(apps.length() > 0 ? "," : "").append(app);
                } catch (PackageManager.NameNotFoundException ignored) {
                }
            }
        }
        // || short-circuits, so the class and stack checks run only when no listed app is
        // installed.
        boolean injected = apps.length() > 0 || hasBridgeClass() || hasBridgeFrame();
        JSONObject json = new JSONObject();
        try {
            json.put("xposedApp", apps.toString());
            json.put("xposedInjet", injected);
        } catch (JSONException ignored) {
        }
        return json;
    }

    private static boolean hasBridgeClass() {
        try {
            // The system class loader is asked, not this class's own loader. A
            // ClassNotFoundException there counts as no bridge.
            ClassLoader.getSystemClassLoader().loadClass(BRIDGE_CLASS);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    private static boolean hasBridgeFrame() {
        // A fresh Throwable captures the current call stack. A hooked caller leaves frames from
        // the de.robv.android.xposed package in it.
        for (StackTraceElement element : new Throwable().getStackTrace()) {
            if (element.getClassName().startsWith("de.robv.android.xposed")) {
                return true;
            }
        }
        return false;
    }
}
