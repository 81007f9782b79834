/*
 * Wraps the dialog class a window is built from and turns show arguments into a new instance
 * through DialogFactory.
 */
package com.q1.sdk.window.ui.manager;

import com.q1.sdk.window.ui.DialogFactory;

/**
 * 独立功能
 */
public class UIWindow {
    /**
     * 窗口类型
     */
    private Class clazz;

    public UIWindow(Class clazz) {
        this.clazz = clazz;
    }

    public Class getClazz() {
        return clazz;
    }

    public <V> BaseUIFun instance(V arg) {
        // Even a null argument becomes a one-element array.
        BaseUIFun dialog = (BaseUIFun) DialogFactory.obtainClazz(this, new Object[]{arg});

        return dialog;
    }

    public <V> BaseUIFun instance(V arg1, V arg2) {
        BaseUIFun dialog = (BaseUIFun) DialogFactory.obtainClazz(this, new Object[]{arg1, arg2});

        return dialog;
    }

    public <V> BaseUIFun instance(V... args) {
        // A null array yields null, which UIManager then logs as an empty show.
        if (args == null) {
            return null;
        }

        BaseUIFun dialog = (BaseUIFun) DialogFactory.obtainClazz(this, args);

        return dialog;
    }
}
