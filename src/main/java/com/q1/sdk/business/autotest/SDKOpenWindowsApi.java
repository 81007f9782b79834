package com.q1.sdk.business.autotest;

import com.q1.sdk.business.SDKApi;

/**
 * Window.
 */
public class SDKOpenWindowsApi {

    /**
     * Show update apk.
     *
     * @param downloadUrl
     */
    public static void showUpdateApkDialog(String downloadUrl) {
        // Every overload here calls SDKApi directly with no channel check, so update dialogs
        // behave the same on all channels.
        SDKApi.getInstance().showUpdateApkDialog(downloadUrl);
    }

    /**
     * Show update apk.
     *
     * @param downloadUrl
     * @param isForceUpdate
     */
    public static void showUpdateApkDialog(String downloadUrl, boolean isForceUpdate) {
        // The forced flag is passed through unchanged; any behavior it controls lives in SDKApi.
        SDKApi.getInstance().showUpdateApkDialog(downloadUrl, isForceUpdate);
    }

    /**
     * Show update apk.
     */
    public static void showUpdateApkDialog() {
        SDKApi.getInstance().showUpdateApkDialog();
    }

    /**
     * Show update apk.
     *
     * @param isForceUpdate
     */
    public static void showUpdateApkDialog(boolean isForceUpdate) {
        SDKApi.getInstance().showUpdateApkDialog(isForceUpdate);
    }
}
