package com.q1.sdk.apm.utils.xposed;

import android.app.Activity;
import android.content.pm.PackageManager;

import org.json.JSONObject;

/**
 * Looks for Xposed: the hook framework's class in this process ("xposedInjet") and the installed
 * manager apps ("xposedApp", their package names joined by ',').
 */
public class XposedHookInfo {

    private static final String[] MANAGER_PACKAGES = {
            "de.robv.android.xposed.installer",
            "org.meowcat.edxposed.manager",
            "org.lsposed.manager",
            "io.va.exposed",
    };

    protected static JSONObject xposedInjet(Activity activity) {
        JSONObject json = new JSONObject();
        try {
            boolean injected;
            try {
                ClassLoader.getSystemClassLoader().loadClass("de.robv.android.xposed.XposedBridge");
                injected = true;
            } catch (ClassNotFoundException e) {
                injected = false;
            }
            StringBuilder apps = new StringBuilder();
            PackageManager pm = activity.getPackageManager();
            for (String pkg : MANAGER_PACKAGES) {
                try {
                    pm.getPackageInfo(pkg, 0);
                    if (apps.length() > 0) {
                        apps.append(',');
                    }
                    apps.append(pkg);
                } catch (PackageManager.NameNotFoundException ignored) {
                }
            }
            json.put("xposedInjet", injected);
            json.put("xposedApp", apps.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }
}
