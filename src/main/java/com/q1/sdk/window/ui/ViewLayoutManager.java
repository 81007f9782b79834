/*
 * Holds one process-wide IViewLayoutChangeListener so that dialogs can tell a single observer when
 * they are shown. BaseLayoutDialog reads it on every show.
 */
package com.q1.sdk.window.ui;

import com.q1.sdk.window.ui.base.IViewLayoutChangeListener;

/**
 * 保存界面布局变化监听-单例模式
 * <p>
 */
public class ViewLayoutManager {
    public static ViewLayoutManager getInstance() {
        return SingletonHolder.instance;
    }

    private ViewLayoutManager() {

    }

    /**
     * The holder class is loaded on the first getInstance call, which creates the single instance
     * lazily through class initialisation.
     */
    private static class SingletonHolder {
        private static ViewLayoutManager instance = new ViewLayoutManager();
    }

    /**
     * Only one listener is kept: setting a new one replaces the old, and setting null turns off
     * notifications.
     */
    private IViewLayoutChangeListener mViewLayoutChangeListener;

    public IViewLayoutChangeListener getViewLayoutChangeListener() {
        return mViewLayoutChangeListener;
    }

    public void setViewLayoutChangeListener(IViewLayoutChangeListener viewLayoutChangeListener) {
        mViewLayoutChangeListener = viewLayoutChangeListener;
    }
}
