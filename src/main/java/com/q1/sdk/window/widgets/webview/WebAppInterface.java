/*
 * Kept as one process-wide instance, this script bridge forwards page calls to the single
 * WebLoadUrlCallback set through setCallback, and each setCallback replaces the last. With no
 * callback, each method only logs a warning. submit reports SUBMIT and then asks for close, uppay
 * reports PAYEND without reading its data, and close only asks for close.
 */
package com.q1.sdk.window.widgets.webview;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.q1.sdk.common.constants.Q1Object;

public class WebAppInterface extends Q1Object.Q1JsWebObject {

    private static WebAppInterface sInstance;
    private Activity mActivity;
    private WebLoadUrlCallback mCallback;

    public static WebAppInterface getInstance() {
        if (sInstance == null) {
            synchronized (WebAppInterface.class) {
                if (sInstance == null) {
                    sInstance = new WebAppInterface();
                }
            }
        }
        return sInstance;
    }

    public void setActivity(Activity activity) {
        this.mActivity = activity;
    }

    public void setCallback(WebLoadUrlCallback callback) {
        this.mCallback = callback;
    }

    @JavascriptInterface
    public void uppay(String data) {
        if (mCallback == null) {
            SDKLogger.w("H5 JS execute uppay function, callback is null.");
            return;
        }
        mCallback.onFunction(JSFunction.PAYEND);
    }

    @JavascriptInterface
    public void submit() {
        if (mCallback == null) {
            SDKLogger.w("H5 JS execute submit function, callback is null.");
            return;
        }
        // SUBMIT reaches the callback before close does.
        mCallback.onFunction(JSFunction.SUBMIT);
        mCallback.close();
    }

    @JavascriptInterface
    public void close() {
        if (mCallback == null) {
            SDKLogger.w("H5 JS execute submit close, callback is null.");
            return;
        }
        mCallback.close();
    }

    /**
     * Receiver for bridge calls: onFunction carries which action the page took, and close is a
     * request to end it.
     */
    public interface WebLoadUrlCallback {
        void onFunction(JSFunction function);

        void close();
    }

    public enum JSFunction {
        SUBMIT,
        PAYEND;
    }

}
