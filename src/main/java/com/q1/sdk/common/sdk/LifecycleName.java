/*
 * Lifecycle event names in the order the SDK callbacks list them, each carrying a display label.
 */
package com.q1.sdk.common.sdk;

/**
 * 直接提供给sdk回调显示顺序
 *
 */
public enum LifecycleName {
    appInit("appInit"),
    onCreate("onCreate"),
    onStart("onStart"),
    onResume("onResume"),
    onPause("onPause"),
    onStop("onStop"),
    onDestroy("onDestroy"),
    onRestart("onRestart"),
    onWindowFocusChanged("onRestart"),
    onNewIntent("onRestart"),
    onActivityResult("onRestart"),
    onAppAttachBaseContext("onAppAttachBaseContext"),
    onAppConfigurationChanged("onAppConfigurationChanged"),
    ;
    private final String name;

    LifecycleName(String name) {
        this.name = name;
    }

    /**
     * Returns the label given to the constructor, which is kept apart from the enum's own name().
     */
    public String getName() {
        return name;
    }
}
