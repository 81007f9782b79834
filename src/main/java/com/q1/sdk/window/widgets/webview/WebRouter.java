/*
 * Chooses which activity shows a URL. When a URL carries a sdkUrlConfigParams query value, that
 * value is read as JSON into WebEntity and the URL is cut back before it. Open type OPEN_LINK_TYPE
 * then goes to WebActivity with the close and loading flags, and every other type goes to
 * H5WebViewActivity with the title and web type. URLs without the parameter open unchanged in
 * H5WebViewActivity, and an empty value does the same after the cut.
 */
package com.q1.sdk.window.widgets.webview;

import android.app.Activity;
import android.text.TextUtils;

import com.q1.common.util.GsonUtils;
import com.q1.sdk.common.constants.Q1Object;
import com.q1.sdk.common.utils.StringUtil;
import com.q1.sdk.window.callback.WebViewCallback;

public class WebRouter extends Q1Object.Q1JsWebObject {

    public static WebRouter sInstance;
    public static final int OPEN_LINK_TYPE = 1;
    public static final int OPEN_H5URL_TYPE = 2; //使用SDK内置浏览器打开


    public static WebRouter getInstance() {
        if (sInstance == null) {
            synchronized (WebRouter.class) {
                if (sInstance == null) {
                    sInstance = new WebRouter();
                }
            }
        }
        return sInstance;
    }


    public void openWebView(Activity activity, String url, WebViewCallback callback) {
        if (TextUtils.isEmpty(url)) {
            SDKLogger.i("openWebView url为空");
            return;
        }
        if (!url.contains("sdkUrlConfigParams")) {
            H5WebViewActivity.launch(activity, url, callback);
            return;
        }
        int index = url.lastIndexOf("sdkUrlConfigParams");
        if (index == -1) {
            H5WebViewActivity.launch(activity, url, callback);
            return;
        }
        String configParams = getSdkUrlConfigParams(url);
        try {
            url = url.substring(0, index - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        WebEntity webEntity;
        SDKLogger.i("openWebView 的 configParams = " + configParams);
        SDKLogger.i("openWebView 的 url = " + url);
        if (TextUtils.isEmpty(configParams)) {
            H5WebViewActivity.launch(activity, url, callback);
            return;
        }
        webEntity = GsonUtils.toBean(configParams, WebEntity.class);
        // If the JSON yields nothing, a default entity routes to H5WebViewActivity.
        if (webEntity == null) {
            webEntity = new WebEntity();
        }

        if (webEntity.getSdk_openType() != OPEN_LINK_TYPE) {
            H5WebViewActivity.launch(activity, url, webEntity.isSdk_showTitle(), webEntity.getSdk_webType(), callback);
        } else {
            WebActivity.launch(activity, url, webEntity.isSdk_closeable(), webEntity.isSdk_loadable(), callback);
        }

    }

    /**
     * Takes the first pair named sdkUrlConfigParams after the '?' and returns its raw value up to
     * the next '&', with no decoding; pairs with no '=' are skipped, and no '?', nothing after it
     * or no match gives "". Example: "p?x=1&sdkUrlConfigParams={"sdk_openType":1}" gives
     * "{"sdk_openType":1}".
     */
    private String getSdkUrlConfigParams(String url) {
        int start = url.indexOf('?');
        String param = "sdkUrlConfigParams";
        if (start == -1) {
            SDKLogger.i("URL 中无查询参数" + url);
            return "";
        }
        if (url.length() <= start + 1) {
            SDKLogger.i("URL length 小于目标长度，或者?后面没有拼接字符" + url);
            return "";
        }
        url = StringUtil.substring(start + 1, url);
        String[] strs = url.split("&");
        String result = "";
        for (String str : strs) {
            int index = str.indexOf('=');
            if (index == -1) {
                continue;
            }
            String name = str.substring(0, index);
            String dec = str.substring(index + 1);
            if (TextUtils.equals(param, name)) {
                result = dec;
                break;
            }
        }
        SDKLogger.i(param + " 的值：" + result);
        return result;
    }

}
