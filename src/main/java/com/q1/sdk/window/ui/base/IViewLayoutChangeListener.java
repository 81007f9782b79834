/*
 * Callback with a single onDialogShow hook for MVP dialog screens.
 */
package com.q1.sdk.window.ui.base;

/**
 * 为了操作MVP模式的，用来监听MVP界面的回调流程
 */
public interface IViewLayoutChangeListener {

    void onDialogShow();
}
