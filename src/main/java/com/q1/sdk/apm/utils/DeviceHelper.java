/*
 * Gathers device and app facts for the APM module as display strings: CPU ABI and core count,
 * storage sizes, install times, battery level and capacity, screen orientation and the WebView
 * user agent. CPU and memory data come from two JSON snapshots loaded when the class initializes
 * and reloaded lazily only while null, and every CPU and storage getter reads from them. Those
 * getters, and the install-time and orientation getters, return an empty string on a null context
 * or a failed read instead of throwing, so results can be concatenated directly.
 */
package com.q1.sdk.apm.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.BatteryManager;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.q1.common.Q1ContextWrapper;
import com.q1.common.util.TimeUtils;
import com.q1.sdk.apm.log.ApmTag;
import com.q1.sdk.apm.log.LogUtils;
import com.q1.common.util.device.cpu.CpuHelper;
import com.q1.common.util.device.memory.MemoryHelper;

import java.lang.reflect.Method;

import org.json.JSONObject;

public class DeviceHelper {

    /**
     * Filled at class load; getCpuAbi and getCpuCores reload it only while it is still null.
     */
    private static JSONObject jsonObjectCpu = CpuHelper.mobGetCpuInfo();
    /**
     * Loaded with the wrapper's global context at class load; once non-null it is never re-read,
     * so the available-space figures are a snapshot from that moment rather than current values.
     */
    private static JSONObject jsonObjectMemory = MemoryHelper.getMemoryInfo(Q1ContextWrapper.getContext());
    /**
     * Caches the formatted first install time; the empty string means not yet read, so a failed
     * lookup is retried on the next call.
     */
    private static String firstInstall = "";
    private static double mPower = 0;

    /**
     * 获取cpu架构
     */
    public static String getCpuAbi() {
        String cpuAbi = "";
        try {
            if (jsonObjectCpu == null) {
                jsonObjectCpu = CpuHelper.mobGetCpuInfo();
            }
            // A missing key or a still-null object throws here and is caught, leaving the empty
            // default.
            cpuAbi = jsonObjectCpu.getString("cpuAbi");
            LogUtils.d(ApmTag.Q1_APM_DEVICE, "get cpuAbi:" + cpuAbi);
        } catch (Exception e) {
            LogUtils.w(ApmTag.Q1_APM_DEVICE, "get cpuAbi exception" + e.getMessage());
        }

        return cpuAbi;
    }

    /**
     * 获取cpu核数
     */
    public static String getCpuCores() {
        if (jsonObjectCpu == null) {
            jsonObjectCpu = CpuHelper.mobGetCpuInfo();
        }
        String cpuCores = "";
        try {
            cpuCores = jsonObjectCpu.getString("cpuCores");
            LogUtils.d(ApmTag.Q1_APM_DEVICE, "get cpuCores:" + cpuCores);
        } catch (Exception e) {
            LogUtils.e(ApmTag.Q1_APM_DEVICE, "get cpuCores exception" + e.getMessage());
        }

        return cpuCores;
    }

    /**
     * SD 卡总容量
     */
    public static String getSdCardMemoryTotal(Activity context) {
        if (context == null) {
            return "";
        }
        // The passed Activity is used only when the class-load snapshot came back null.
        if (jsonObjectMemory == null) {
            jsonObjectMemory = MemoryHelper.getMemoryInfo(context);
        }
        String sdCardMemoryTotal = "";
        try {
            sdCardMemoryTotal = jsonObjectMemory.getString("sdCardMemoryTotal");
            LogUtils.d(ApmTag.Q1_APM_DEVICE, "get sdCardMemoryTotal:" + sdCardMemoryTotal);
            // The unit is appended only after a successful read, so "64" becomes "64GB" while a
            // failure still returns "".
            sdCardMemoryTotal += "GB";
        } catch (Exception e) {
            LogUtils.e(ApmTag.Q1_APM_DEVICE, "get sdCardMemoryTotal exception" + e.getMessage());
        }

        return sdCardMemoryTotal;
    }

    /**
     * SD 卡可用容量
     */
    public static String getSdCardMemoryAvailable(Activity context) {
        if (context == null) {
            return "";
        }

        if (jsonObjectMemory == null) {
            jsonObjectMemory = MemoryHelper.getMemoryInfo(context);
        }
        String sdCardMemoryAvailable = "";
        try {
            sdCardMemoryAvailable = jsonObjectMemory.getString("sdCardMemoryAvailable");
            LogUtils.d(ApmTag.Q1_APM_DEVICE, "get sdCardMemoryAvailable:" + sdCardMemoryAvailable);
            sdCardMemoryAvailable += "GB";

        } catch (Exception e) {
            LogUtils.e(ApmTag.Q1_APM_DEVICE, "get sdCardMemoryAvailable exception" + e.getMessage());
        }

        return sdCardMemoryAvailable;
    }

    /**
     * ROM总容量
     */
    public static String getRomMemoryTotal(Context context) {
        if (context == null) {
            return "";
        }
        if (jsonObjectMemory == null) {
            jsonObjectMemory = MemoryHelper.getMemoryInfo(context);
        }
        String romMemoryTotal = "";
        try {
            romMemoryTotal = jsonObjectMemory.getString("romMemoryTotal");
            LogUtils.d(ApmTag.Q1_APM_DEVICE, "get romMemoryTotal:" + romMemoryTotal);
            romMemoryTotal += "GB";

        } catch (Exception e) {
            LogUtils.e(ApmTag.Q1_APM_DEVICE, "get romMemoryTotal exception" + e.getMessage());
        }

        return romMemoryTotal;
    }

    /**
     * ROM可用容量
     */
    public static String getRomMemoryAvailable(Context context) {
        if (context == null) {
            return "";
        }
        if (jsonObjectMemory == null) {
            jsonObjectMemory = MemoryHelper.getMemoryInfo(context);
        }
        String romMemoryAvailable = "";
        try {
            romMemoryAvailable = jsonObjectMemory.getString("romMemoryAvailable");
            LogUtils.d(ApmTag.Q1_APM_DEVICE, "get romMemoryAvailable:" + romMemoryAvailable);
            romMemoryAvailable += "GB";

        } catch (Exception e) {
            LogUtils.e(ApmTag.Q1_APM_DEVICE, "get romMemoryAvailable exception" + e.getMessage());
        }

        return romMemoryAvailable;
    }

    /**
     * ROM使用情况
     */
    public static String getRomMemoryInfo(Context context) {
        // Joins available and total as available/total, e.g. "20GB/64GB"; if one side fails it is
        // empty, giving "/64GB".
        return getRomMemoryAvailable(context) + "/" + getRomMemoryTotal(context);
    }

    public static String getPackageFirstInstallTime(Context context) {
        if (context == null) {
            return "";
        }
        // Once a format has succeeded, the cached value is returned without querying
        // PackageManager again.
        if (!TextUtils.isEmpty(firstInstall)) {
            return firstInstall;
        }
        try {
            PackageInfo packageInfo = context.getApplicationContext().getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            // firstInstallTime is epoch milliseconds; TimeUtils.format turns it into the cached
            // string.
            firstInstall = TimeUtils.format(packageInfo.firstInstallTime);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return firstInstall;
    }

    public static String getPackageLaseInstallTime(Context context) {
        if (context == null) {
            return "";
        }
        // Unlike the first-install lookup this is not cached; lastUpdateTime is read from
        // PackageManager on every call.
        String lastInstall = "";
        try {
            PackageInfo packageInfo = context.getApplicationContext().getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            lastInstall = TimeUtils.format(packageInfo.lastUpdateTime);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return lastInstall;
    }

    public static String getProperty(Activity context) {
        if (context == null) {
            return "";
        }
        BatteryManager mBatteryManager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        // BATTERY_PROPERTY_CAPACITY is the remaining charge as an integer percentage, so a 57%
        // battery yields "57".
        return mBatteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY) + "";
    }

    public static String getScreenOrientation(Activity context) {
        String orientation = "";
        if (context == null) {
            return orientation;
        }
        // Values other than portrait and landscape, such as ORIENTATION_UNDEFINED, fall through to
        // "unknown:".
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            orientation = "portrait";
        } else if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            orientation = "landscape";
        } else {
            orientation = "unknown:";
        }


        return orientation;
    }

    public static String getDefaultUserAgent(Activity context) {
        String result = null;
        try {
            // Looked up by reflection; any lookup or invoke failure is swallowed and handled by
            // the fallbacks below.
            Method getDefaultUserAgent = WebSettings.class.getDeclaredMethod("getDefaultUserAgent", Context.class);
            if (getDefaultUserAgent != null) {
                // The method is static, so the receiver argument is ignored and only the context
                // matters.
                result = (String) getDefaultUserAgent.invoke(WebSettings.class, context);
            }
            if (result == null) {
                // Falls back to the JVM's http.agent property when the WebView call returned null.
                result = System.getProperty("http.agent");
            }
        } catch (Exception e) {

        }
        // Covers a null or empty result from both sources, including the swallowed exception path.
        if (TextUtils.isEmpty(result)) {
            result = "unknown";
        }
        return result;
    }

    public static String getBatteryCapacity(Context contxt) {
        Object mPowerProfile_ = null;
        double batteryCapacity = 0;
        try {
            String POWER_PROFILE_CLASS = "com.android.internal.os.PowerProfile";
            // PowerProfile is an internal platform class, so it is built through its Context
            // constructor by reflection.
            mPowerProfile_ = Class.forName(POWER_PROFILE_CLASS).getConstructor(Context.class).newInstance(contxt);
            // The result is unboxed from a Double; any reflection or cast failure leaves the
            // capacity at 0.
            batteryCapacity = (Double) Class.forName(POWER_PROFILE_CLASS).getMethod("getBatteryCapacity").invoke(mPowerProfile_);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Double concatenation keeps the decimal, e.g. 4000 becomes "4000.0mAh"; failure yields
        // "0.0mAh".
        return batteryCapacity + "mAh";
    }


}
