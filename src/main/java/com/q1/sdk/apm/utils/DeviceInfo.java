/*
 * Builds a fixed log header and a JSON equivalent describing the device, OS and this app's
 * version. The static block reads the package version once through the wrapper's global context,
 * and both HEAD_INFO and headInfoJson use those fields.
 */
package com.q1.sdk.apm.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.q1.common.Q1ContextWrapper;
import com.q1.common.util.TimeUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取设备信息
 *
 */
public class DeviceInfo {
    /**
     * Composed once at class load, so its Device Time is the load time, not the time it is logged.
     */
    public static final String HEAD_INFO;

    public static String versionName;

    public static int versionCode;

    static {
        PackageInfo packageInfo;
        try {
            packageInfo = Q1ContextWrapper.getContext().getPackageManager().
                    getPackageInfo(Q1ContextWrapper.getContext().getPackageName(),
                            0);
            if (packageInfo != null) {
                versionName = packageInfo.versionName;
                versionCode = packageInfo.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // On a failed lookup versionName stays null and versionCode 0, and the header shows
            // "null" and "0".
            e.printStackTrace();
        }
        HEAD_INFO = "************* Log Head ****************" +
                "\r\nDevice Manufacturer: " + Build.MANUFACTURER +// 设备厂商
                "\r\nDevice Time: " + TimeUtils.format(System.currentTimeMillis()) +// 当前时间
                "\r\nDevice Model       : " + Build.MODEL + // 设备型号
                "\r\nAndroid Version    : " + Build.VERSION.RELEASE + // 系统版本
                "\r\nAndroid SDK        : " + Build.VERSION.SDK_INT + // SDK版本
                "\r\nApp VersionName    : " + versionName +
                "\r\nApp VersionCode    : " + versionCode +
                "\r\n************* Log Head ****************\r\n\r\n";
    }

    public static JSONObject headInfoJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Device Manufacturer", Build.MANUFACTURER);
            // Unlike HEAD_INFO, the time here is taken fresh on each call.
            jsonObject.put("Device Time", TimeUtils.format(System.currentTimeMillis()));
            jsonObject.put("Device Model", Build.MODEL);
            jsonObject.put("Android Version", Build.VERSION.RELEASE);
            jsonObject.put("Android SDK", Build.VERSION.SDK_INT);
            // A null versionName removes the key instead of storing a null, so the field is absent
            // from the JSON.
            jsonObject.put("App VersionName", versionName);
            jsonObject.put("App VersionCode", versionCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
