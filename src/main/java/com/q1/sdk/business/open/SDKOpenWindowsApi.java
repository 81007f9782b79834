/*
 * Four overloads for showing the APK update dialog, each forwarding its arguments unchanged to the
 * matching overload in the autotest package.
 */
package com.q1.sdk.business.open;

public class SDKOpenWindowsApi {
    /**
     * 显示升级窗口，主动方式触发
     * @param url 更新URL
     */
    public static void showUpdateApkDialog(String url) {
        // No forced flag is passed, so the autotest one-argument overload picks the default.
        com.q1.sdk.business.autotest.SDKOpenWindowsApi.showUpdateApkDialog(url);
    }

    /**
     * 显示升级窗口，主动方式触发
     * @param url url
     * @param isForced isForced
     */
    public static void showUpdateApkDialog(String url, boolean isForced){
        com.q1.sdk.business.autotest.SDKOpenWindowsApi.showUpdateApkDialog(url, isForced);
    }

    /**
     * 显示升级窗口，服务器触发
     */
    public static void showUpdateApkDialog() {
        // The caller supplies neither url nor forced flag.
        com.q1.sdk.business.autotest.SDKOpenWindowsApi.showUpdateApkDialog();
    }

    /**
     * 显示升级窗口，服务器触发，可以设置是否强制更新
     * @param isForced 强制更新
     */
    public static void showUpdateApkDialog(boolean isForced) {
        com.q1.sdk.business.autotest.SDKOpenWindowsApi.showUpdateApkDialog(isForced);
    }
}
