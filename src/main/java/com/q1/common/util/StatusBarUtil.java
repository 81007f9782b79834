package com.q1.common.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar colour and the soft keyboard's visibility.
 */
public class StatusBarUtil {

    /**
     * Colours the status bar with the colour resource colorResId.
     */
    public static void setStatusBarColor(Activity activity, int colorResId) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(activity.getResources().getColor(colorResId));
    }

    /**
     * True when the soft keyboard covers the bottom of the activity's window: the visible frame
     * ends more than a third of the screen height above the window's bottom.
     */
    public static boolean isSoftShowing(Activity activity) {
        if (activity == null) {
            return false;
        }
        View decor = activity.getWindow().getDecorView();
        int screenHeight = decor.getHeight();
        if (screenHeight == 0) {
            return false;
        }
        Rect rect = new Rect();
        decor.getWindowVisibleDisplayFrame(rect);
        return screenHeight - rect.bottom > screenHeight / 3;
    }
}
