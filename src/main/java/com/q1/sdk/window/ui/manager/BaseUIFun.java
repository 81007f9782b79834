/*
 * Lifecycle contract that UIManager drives on each window instance it shows, hides or releases.
 */
package com.q1.sdk.window.ui.manager;

public interface BaseUIFun {
    void show();
    void hide();
    void release();
    boolean isShowing();
    String getPageId();
}
