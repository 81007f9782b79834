/*
 * Puts a draggable float ball and a drop target into the activity's window manager, and keeps the
 * screen size and ball position they read. The constructor decodes the icon, builds the ball from
 * a config and ties the drop target to the ball. show adds both windows, and hide removes them in
 * reverse order. A tap on the ball comes back through onFloatBallClick to the listener set here.
 */
package com.q1.sdk.plugins.platform.unbind.ui.floatview;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.WindowManager;

import com.q1.sdk.plugins.platform.unbind.R;
import com.q1.sdk.plugins.platform.unbind.ui.floatview.floatball.FloatBallCfg;
import com.q1.sdk.plugins.platform.unbind.ui.floatview.floatball.FloatBallView;
import com.q1.sdk.plugins.platform.unbind.ui.floatview.floatball.FloatLeaveView;
import com.q1.sdk.plugins.platform.unbind.util.DisplayUtil;
import com.q1.sdk.plugins.platform.unbind.util.ResUtils;

/**
 * Shows the float ball (and the drop target below it while it is dragged) over one activity and
 * hands a tap on the ball to its click listener.
 */
public class FloatBallManager {
    /**
     * The ball's size in pixels, as FloatBallView draws it (realSize).
     */
    private static final int BALL_SIZE = 130;


    /**
     * Pixel size of the display in its current orientation, refreshed by computeScreenSize at
     * construction and on each configuration change.
     */
    public int mScreenWidth;
    public int mScreenHeight;
    /**
     * The ball's window position, kept up to date by the ball.
     */
    public int floatballX;
    public int floatballY;

    private final Activity mActivity;
    private final WindowManager mWindowManager;
    private final FloatBallView mFloatBall;
    private final FloatLeaveView mFloatLeave;
    private OnFloatBallClickListener mBallClickListener;

    public FloatBallManager(Activity activity) {
        mActivity = activity;
        mWindowManager = activity.getWindowManager();
        computeScreenSize();
        Bitmap icon = BitmapFactory.decodeResource(ResUtils.getResources(), R.mipmap.bc_common_icon_floatball);
        // The ball starts at the left edge, centred vertically, drawn BALL_SIZE pixels wide.
        FloatBallCfg config = new FloatBallCfg(BALL_SIZE, icon, FloatBallCfg.Gravity.LEFT_CENTER);
        mFloatBall = new FloatBallView(activity, this, config);
        mFloatLeave = new FloatLeaveView(activity, mFloatBall);
    }

    public void show() {
        // The drop target goes first so the ball's window lies above it.
        mFloatLeave.attachToWindow(mWindowManager);
        mFloatBall.attachToWindow(mWindowManager);
    }

    public void hide() {
        mFloatBall.detachFromWindow(mWindowManager);
        mFloatLeave.detachFromWindow(mWindowManager);
    }

    public void setOnFloatBallClickListener(OnFloatBallClickListener listener) {
        mBallClickListener = listener;
    }

    public void onFloatBallClick() {
        // Without a listener a tap is ignored.
        if (mBallClickListener != null) {
            mBallClickListener.onFloatBallClick();
        }
    }

    /**
     * newConfig may be null (the ball calls this when its window becomes visible).
     */
    public void onConfigurationChanged(Configuration newConfig) {
        // The argument is never read; the size is read again from the display metrics, so after a
        // rotation width and height swap here.
        computeScreenSize();
    }

    public int getStatusBarHeight() {
        int id = mActivity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the system has no such dimension, and the height then
        // counts as 0.
        return id > 0 ? mActivity.getResources().getDimensionPixelSize(id) : 0;
    }

    private void computeScreenSize() {
        mScreenWidth = DisplayUtil.getScreenWidth(mActivity);
        mScreenHeight = DisplayUtil.getScreenHeight(mActivity);
    }

    public interface OnFloatBallClickListener {
        void onFloatBallClick();
    }
}
