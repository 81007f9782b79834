package com.q1.sdk.open;

/**
 * Facade for update dialogs. All four overloads forward to the business class of the same name.
 */
public class SDKOpenWindowsApi {

    /**
     * 升级提示框
     *
     * @param apkUrl String apk 下载路径
     */
    public static void showUpdateApkDialog(String apkUrl) {
        // Gives a download url but no force flag.
        com.q1.sdk.business.open.SDKOpenWindowsApi.showUpdateApkDialog(apkUrl);
    }

    /**
     * 升级提示框
     *
     * @param apkUrl String apk 下载路径
     * @param force  boolean 是否允许点击其他区域关闭升级窗口
     */
    public static void showUpdateApkDialog(String apkUrl, boolean force) {
        // Per the existing comment, force controls whether tapping outside the window closes the
        // dialog.
        com.q1.sdk.business.open.SDKOpenWindowsApi.showUpdateApkDialog(apkUrl, force);
    }

    /**
     * 升级提示框
     */
    public static void showUpdateApkDialog() {
        // Neither a url nor force is supplied; the business layer decides both.
        com.q1.sdk.business.open.SDKOpenWindowsApi.showUpdateApkDialog();
    }

    /**
     * 升级提示框
     *
     * @param force 是否允许点其他区域关闭升级窗口
     */
    public static void showUpdateApkDialog(boolean force) {
        // Sets only force and gives no url.
        com.q1.sdk.business.open.SDKOpenWindowsApi.showUpdateApkDialog(force);
    }

}
