/*
 * Holds the circular menu's diameter and its button size, both set by the constructor.
 */
package com.q1.sdk.plugins.platform.unbind.ui.floatview.menu;

public class FloatMenuCfg {

    /**
     * 圆形菜单的直径
     */
    public int mSize;

    /**
     * 圆形菜单按钮的大小
     */
    public int mItemSize;

    public FloatMenuCfg(int mSize, int mItemSize) {
        this.mSize = mSize;
        this.mItemSize = mItemSize;
    }

}
