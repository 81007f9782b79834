/*
 * Static device checks that read Build, system settings, system resources and the file system.
 * Where a context is needed, they use the app context from Q1ContextWrapper. A missing value
 * becomes "" or 0, and the root and emulator checks each stop at the first sign they find.
 */
package com.q1.common.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;

import com.q1.common.Q1ContextWrapper;
import com.q1.common.util.device.DeviceHelper;
import com.q1.common.util.screen.notch.SystemProperties;

import java.io.File;

/**
 * Device facts of this app's context; the activity-based ones (install times, screen) are
 * {@link DeviceHelper}'s.
 */
public class DeviceUtils extends DeviceHelper {

    /**
     * Paths where an su binary is commonly installed; isDeviceRooted checks each one for a file.
     */
    private static final String[] SU_PATHS = {
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su",
            "/data/local/xbin/su", "/data/local/bin/su", "/data/local/su", "/su/bin/su",
    };

    public static String getAndroidID() {
        Context context = Q1ContextWrapper.getContext();
        // Without a context from the wrapper there is nothing to query, so "" is returned instead
        // of failing.
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * The system property key, "" when unset.
     */
    public static String getStringProp(String key) {
        return SystemProperties.getInstance().get(key);
    }

    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * The app's versionName, "" when unknown.
     */
    public static String getAppVer() {
        Context context = Q1ContextWrapper.getContext();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            // A null context also ends up here, because its NullPointerException is caught, so it
            // gives "" as well.
            return "";
        }
    }

    /**
     * Status bar height in pixels from the system's dimension, 0 when it has none.
     */
    public static int getStatusBarHeight() {
        // These are system resources, so the height is the platform's own value and no app context
        // is needed; an id of 0 means the dimension does not exist.
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static boolean isDeviceRooted() {
        String tags = Build.TAGS;
        // A build signed with test keys counts as rooted without any file check.
        if (tags != null && tags.contains("test-keys")) {
            return true;
        }
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * An emulator build (generic fingerprint, goldfish/ranchu hardware, SDK model) or a known
     * emulator package per {@link EmulatorUtils}.
     */
    public static boolean isSimulator(Context context) {
        // String.valueOf turns a null Build field into "null", so the checks below never fail on
        // null; the model checks are case-sensitive.
        String fingerprint = String.valueOf(Build.FINGERPRINT);
        String hardware = String.valueOf(Build.HARDWARE);
        String model = String.valueOf(Build.MODEL);
        if (fingerprint.startsWith("generic") || fingerprint.contains("emulator")
                || hardware.contains("goldfish") || hardware.contains("ranchu")
                || model.contains("Emulator") || model.contains("Android SDK built for")) {
            return true;
        }
        // With no context, only the build checks above apply.
        return context != null && EmulatorUtils.compareSimulator(context.getPackageName(), context);
    }

    public static boolean isEmulator() {
        return isSimulator(Q1ContextWrapper.getContext());
    }
}
