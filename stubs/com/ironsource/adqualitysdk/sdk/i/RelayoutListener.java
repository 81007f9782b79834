// Stand-in for a package-private class of the ironSource ad quality SDK (not served): only the
// members that the four orphaned fragments in src/main/java call, so that they compile.
package com.ironsource.adqualitysdk.sdk.i;

import android.view.View;

final class RelayoutListener implements View.OnLayoutChangeListener {
    private final WebViewTracker<Object> tracker;
    private final Object target;

    @SuppressWarnings("unchecked")
    RelayoutListener(WebViewTracker<?> tracker, Object target) {
        this.tracker = (WebViewTracker<Object>) tracker;
        this.target = target;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        v.removeOnLayoutChangeListener(this);
        tracker.track(target, null);
    }
}
