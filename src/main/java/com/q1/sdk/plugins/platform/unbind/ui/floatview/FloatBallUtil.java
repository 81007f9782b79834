/*
 * Builds the WindowManager.LayoutParams shared by the float views, leaving position and size to
 * the caller.
 */
package com.q1.sdk.plugins.platform.unbind.ui.floatview;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.WindowManager;

/**
 * Window parameters of the float views: an application window over the activity that takes no
 * focus, lets touches outside it through, and may lie partly off screen (the half-hidden ball).
 */
public class FloatBallUtil {

    /**
     * The ball: wrap content, placed by x / y from the top left corner.
     */
    public static WindowManager.LayoutParams getLayoutParams(Context context) {
        return getLayoutParams(context, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT);
    }

    public static WindowManager.LayoutParams getLayoutParams(Context context, int width, int height, int gravity) {
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        // Not focusable keeps key input with the activity, not touch modal passes touches outside
        // the window on to it, and no limits lets the window extend past the screen edge.
        lp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        // A format with alpha, so the transparent parts of the ball's icon stay see-through.
        lp.format = PixelFormat.RGBA_8888;
        lp.width = width;
        lp.height = height;
        lp.gravity = gravity;
        return lp;
    }
}
