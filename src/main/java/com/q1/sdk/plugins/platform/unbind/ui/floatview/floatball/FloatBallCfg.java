/*
 * Holds the float ball's size in pixels, icon, starting gravity, vertical offset and half-hide
 * choice as public fields read by the ball.
 */
package com.q1.sdk.plugins.platform.unbind.ui.floatview.floatball;

import android.graphics.Bitmap;

/**
 * How the float ball looks and where it first shows.
 */
public class FloatBallCfg {

    public int mSize;

    public Bitmap mIcon;

    public Gravity mGravity;

    /**
     * Shift of the first position along y, in pixels.
     */
    public int mOffsetY = 0;

    /**
     * Whether the ball half hides at its edge after a while untouched.
     */
    public boolean mHideHalfLater = true;

    public FloatBallCfg(int size, Bitmap icon, Gravity gravity) {
        mSize = size;
        mIcon = icon;
        mGravity = gravity;
    }

    public enum Gravity {
        /**
         * The only placement: the window's left edge, centred vertically, as the Android gravity
         * flags that getGravity returns.
         */
        LEFT_CENTER(android.view.Gravity.LEFT | android.view.Gravity.CENTER_VERTICAL);

        private final int mGravity;

        Gravity(int gravity) {
            mGravity = gravity;
        }

        public int getGravity() {
            return mGravity;
        }
    }
}
