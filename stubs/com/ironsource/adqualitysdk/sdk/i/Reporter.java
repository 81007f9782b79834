// Stand-in for a package-private class of the ironSource ad quality SDK (not served): only the
// members that the four orphaned fragments in src/main/java call, so that they compile.
package com.ironsource.adqualitysdk.sdk.i;

import android.webkit.WebView;

import java.util.List;

class Reporter {
    private String label;
    private List<WebView> webViews;

    String getIdentifier(Object target) {
        return label;
    }

    void setViewMap(ViewMap<?, ?> viewMap) {
    }

    void reset() {
        label = null;
        webViews = null;
    }

    void configure(String tag, List<String> ids, boolean enabled, boolean reuse, boolean strict) {
    }

    void setLabel(String label) {
        this.label = label;
    }

    WebView getTrackedView() {
        return webViews == null || webViews.isEmpty() ? null : webViews.get(0);
    }

    void setWebViews(List<WebView> webViews) {
        this.webViews = webViews;
    }
}
