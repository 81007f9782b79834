/*
 * Kept as one shared instance, its two script-callable methods let page code read a Properties
 * value by key and show a text tip through ToastUtils.
 */
package com.q1.sdk.window.widgets.webview;

import android.webkit.JavascriptInterface;

import com.q1.sdk.common.utils.ToastUtils;

public class Q1H5InfoHelper {

    private static volatile Q1H5InfoHelper sInstance;

    private Q1H5InfoHelper() {

    }

    public static Q1H5InfoHelper sharedInstance() {
        if (sInstance == null) {
            synchronized (Q1H5InfoHelper.class) {
                if (sInstance == null) {
                    sInstance = new Q1H5InfoHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * Never returns null: unknown or empty keys come back as "" from getData.
     */
    @JavascriptInterface
    public String getParamValueForKey(String keys) {
        return Properties.getInstance().getData(keys);
    }

    @JavascriptInterface
    public void showAlert(String data) {
        ToastUtils.showTips(data);
    }
}
