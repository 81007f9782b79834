/*
 * Two Activity helpers, both returning early on a null activity. One sets the status bar colour
 * from a colour resource; the other judges from the visible display frame whether the soft
 * keyboard is up.
 */
package com.q1.sdk.common.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

import com.q1.sdk.common.constants.Q1Object;

/**
 * 状态栏与软键盘
 */
public class StatusBarUtil extends Q1Object.Q1UtilsObject {

    public static void setStatusBarColor(Activity activity, int colorResId) {
        if (activity == null) {
            return;
        }
        activity.getWindow().setStatusBarColor(activity.getResources().getColor(colorResId));
    }

    /**
     * The soft keyboard counts as showing when it hides more than a quarter of the window.
     */
    public static boolean isSoftShowing(Activity activity) {
        if (activity == null) {
            return false;
        }
        View decorView = activity.getWindow().getDecorView();
        Rect visible = new Rect();
        decorView.getWindowVisibleDisplayFrame(visible);
        int height = decorView.getHeight();
        // Example: window height 2000 and visible bottom 1400 give 600 > 500, so true; a bottom of
        // 1600 gives 400, so false.
        return height - visible.bottom > height / 4;
    }
}
