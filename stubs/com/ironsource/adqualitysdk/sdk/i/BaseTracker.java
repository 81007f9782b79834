// Stand-in for a package-private class of the ironSource ad quality SDK (not served): only the
// members that the four orphaned fragments in src/main/java call, so that they compile.
package com.ironsource.adqualitysdk.sdk.i;

import android.webkit.WebView;

import org.json.JSONObject;

abstract class BaseTracker {
    protected abstract String getIdentifier(Object target);

    public void report(JSONObject data, Object webView, Object target) {
        reportData(data, (WebView) webView, target);
    }

    void deliver(JSONObject data, WebView webView, Object target) {
        reportData(data, webView, target);
    }

    void reportData(JSONObject data, WebView webView, Object target) {
    }
}
