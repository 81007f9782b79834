/*
 * Builds a small JSON config, appends it to the caller's URL as the sdkUrlConfigParams query
 * parameter, and passes the result to WebRouter with the current top activity. The overloads
 * differ only in which keys go into the JSON: the title flag, the web type, or the closeable and
 * loading flags. The showH5WebView variants use OPEN_H5URL_TYPE, while showWebView uses
 * OPEN_LINK_TYPE. Every path ends in openWebView(url, callback). An empty URL is logged and
 * dropped. If there is no top activity, the call returns quietly and the callback is never
 * invoked.
 */
package com.q1.sdk.window;

import android.app.Activity;
import android.text.TextUtils;

import com.q1.common.Q1ContextWrapper;
import com.q1.sdk.common.constants.Q1Object;
import com.q1.sdk.window.callback.WebViewCallback;
import com.q1.sdk.window.widgets.webview.WebRouter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * webview工具
 */
public class WebViewManager extends Q1Object.Q1UIObject {
    /**
     * The cast is needed because a bare null would match both the WebViewCallback and the String
     * overloads, which Java rejects as ambiguous.
     */
    public static void showH5WebView(String url) {
        showH5WebView(url, (WebViewCallback) null);
    }

    public static void showH5WebView(String url, WebViewCallback callback) {
        if (TextUtils.isEmpty(url)) {
            SDKLogger.w("WebViewManager:showH5WebView, url is empty");
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sdk_showTitle", true);
            jsonObject.put("sdk_openType", WebRouter.OPEN_H5URL_TYPE);
            // A URL that already contains "?" has a query string, so the parameter is joined with
            // "&" instead of starting a new query.
            if (url.contains("?")) {
                url += "&sdkUrlConfigParams=" + jsonObject.toString();
            } else {
                url += "?sdkUrlConfigParams=" + jsonObject.toString();
            }
        } catch (JSONException e) {
            // The append comes after both puts, so a JSONException leaves the URL unchanged and it
            // still opens without config.
            e.printStackTrace();
        }
        openWebView(url, callback);
    }

    public static void showH5WebView(String url, boolean shouldShowTitle) {
        showH5WebView(url, shouldShowTitle, null);
    }

    /**
     * Works like the one-argument version, but the caller chooses the value of sdk_showTitle.
     */
    public static void showH5WebView(String url, boolean shouldShowTitle, WebViewCallback callback) {
        if (TextUtils.isEmpty(url)) {
            SDKLogger.w("WebViewManager:showH5WebView, url is empty");
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sdk_showTitle", shouldShowTitle);
            jsonObject.put("sdk_openType", WebRouter.OPEN_H5URL_TYPE);
            if (url.contains("?")) {
                url += "&sdkUrlConfigParams=" + jsonObject.toString();
            } else {
                url += "?sdkUrlConfigParams=" + jsonObject.toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        openWebView(url, callback);
    }

    public static void showH5WebView(String url, String webType) {
        showH5WebView(url, webType, null);
    }

    /**
     * Sends sdk_webType in place of sdk_showTitle. Under org.json rules, a null webType removes
     * the key rather than storing it.
     */
    public static void showH5WebView(String url, String webType, WebViewCallback callback) {
        if (TextUtils.isEmpty(url)) {
            SDKLogger.w("WebViewManager:showH5WebView, url is empty");
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sdk_webType", webType);
            jsonObject.put("sdk_openType", WebRouter.OPEN_H5URL_TYPE);
            if (url.contains("?")) {
                url += "&sdkUrlConfigParams=" + jsonObject.toString();
            } else {
                url += "?sdkUrlConfigParams=" + jsonObject.toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        openWebView(url, callback);
    }

    public static void showWebView(String url, boolean shouldClose, boolean shouldShowLoadingAnim) {
        showWebView(url, shouldClose, shouldShowLoadingAnim, null);
    }

    /**
     * Opens a link-type page. sdk_closeable and sdk_loadable tell the page whether it can be
     * closed and whether to show a loading animation.
     */
    public static void showWebView(String url, boolean shouldClose, boolean shouldShowLoadingAnim, WebViewCallback callback) {
        if (TextUtils.isEmpty(url)) {
            SDKLogger.w("WebViewManager:showWebView, url is empty");
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sdk_closeable", shouldClose);
            jsonObject.put("sdk_loadable", shouldShowLoadingAnim);
            jsonObject.put("sdk_openType", WebRouter.OPEN_LINK_TYPE);
            if (url.contains("?")) {
                url += "&sdkUrlConfigParams=" + jsonObject.toString();
            } else {
                url += "?sdkUrlConfigParams=" + jsonObject.toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        openWebView(url, callback);
    }

    public static void openWebView(String url) {
        openWebView(url, null);
    }

    /**
     * Every overload funnels through here. The empty check is repeated because this method is also
     * public and can be called directly.
     */
    public static void openWebView(String url, WebViewCallback callback) {
        if (TextUtils.isEmpty(url)) {
            SDKLogger.w("WebViewManager:openWebView, url is empty");
            return;
        }

        // The web view needs a live Activity to attach to. Without one, nothing opens and the
        // callback is not notified.
        Activity act = Q1ContextWrapper.getTopActivity();
        if (act == null) return;

        WebRouter.getInstance().openWebView(act, url, callback);
    }
}
