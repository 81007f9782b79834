// Stand-in for a package-private class of the ironSource ad quality SDK (not served): only the
// members that the four orphaned fragments in src/main/java call, so that they compile.
package com.ironsource.adqualitysdk.sdk.i;

import android.webkit.WebView;

import org.json.JSONObject;

import java.util.List;

final class DeferredAttachTask implements Runnable {
    private final WebViewTracker<?> tracker;
    private final Object target;
    private final List<WebView> webViews;
    private final JSONObject data;

    DeferredAttachTask(WebViewTracker<?> tracker, Object target, List<WebView> webViews, JSONObject data) {
        this.tracker = tracker;
        this.target = target;
        this.webViews = webViews;
        this.data = data;
    }

    @Override
    public void run() {
        tracker.report(data, webViews.get(0), target);
    }
}
