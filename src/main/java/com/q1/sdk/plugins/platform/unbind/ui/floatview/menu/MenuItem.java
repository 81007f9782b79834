/*
 * A menu entry pairing an icon with the action each subclass supplies.
 */
package com.q1.sdk.plugins.platform.unbind.ui.floatview.menu;

import android.graphics.drawable.Drawable;

public abstract class MenuItem {

    public Drawable mDrawable;


    public MenuItem(Drawable drawable) {
        this.mDrawable = drawable;
    }


    public abstract void action();


}
