/*
 * Declares a hook that receives each raw touch event of the float ball.
 */
package com.q1.sdk.plugins.platform.unbind.ui.floatview;

import android.view.MotionEvent;

/**
 * Sees every touch event of the float ball before the ball handles it.
 */
public interface IFloatBallListener {

    void onTouchEvent(MotionEvent event);
}
