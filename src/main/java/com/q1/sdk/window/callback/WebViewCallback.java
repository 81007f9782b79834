/*
 * Notified when the web view closes, with optional JS function hook.
 */
package com.q1.sdk.window.callback;

import com.q1.sdk.window.widgets.webview.WebAppInterface;

public interface WebViewCallback {
    void onClose();

    default void onFunction(WebAppInterface.JSFunction function) {
    }
}
