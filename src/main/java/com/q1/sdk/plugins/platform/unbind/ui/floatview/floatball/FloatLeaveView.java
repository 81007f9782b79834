/*
 * Shows a drop target at the bottom of the window while the float ball is being dragged, and swaps
 * its icon depending on whether the ball sits over it. The ball reports touch events to
 * onTouchEvent. A drag only counts once it passes the threshold; after that, each move shows the
 * target and compares screen positions in isFloatInLeaveView, and release hides it again.
 * leaveCallback picks between two bitmaps built once in initView. attachToWindow has to run before
 * the target can appear, and detachFromWindow undoes it.
 */
package com.q1.sdk.plugins.platform.unbind.ui.floatview.floatball;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.q1.sdk.plugins.platform.unbind.R;
import com.q1.sdk.plugins.platform.unbind.ui.floatview.FloatBallUtil;
import com.q1.sdk.plugins.platform.unbind.ui.floatview.IFloatBallListener;
import com.q1.sdk.plugins.platform.unbind.util.BitmapUtils;
import com.q1.sdk.plugins.platform.unbind.util.DisplayUtil;
import com.q1.sdk.plugins.platform.unbind.util.ResUtils;

public class FloatLeaveView implements IFloatBallListener {
    private final Activity activity;
    private final FloatBallView mFloatBallView;
    private View mFloatLeaveView;
    /**
     * Guards attach and detach so the view is added or removed at most once per pair of calls.
     */
    private boolean isAdded;
    private ImageView ivLeave;

    /**
     * Set once a drag crosses the threshold; cleared by the next ACTION_DOWN or by a release
     * outside the target.
     */
    private boolean canLeaveStatus = false;
    private float downX;
    private float downY;
    private Bitmap deleteBitmap;
    private Bitmap showBitmap;


    public FloatLeaveView(Activity activity, FloatBallView ballView) {
        this.activity = activity;
        mFloatBallView = ballView;
        initView(activity);
        ballView.setOnFloatBallListener(this);
    }



    private void initView(Context context) {
        mFloatLeaveView = LayoutInflater.from(context).inflate(R.layout.q1_user_float_leave_window, null);
        ivLeave = mFloatLeaveView.findViewById(R.id.iv_leave);
        int width = getWidthByScreen();
        // Both icons are decoded and sized once here and then reused on every move, so
        // onTouchEvent does no decoding.
        deleteBitmap = BitmapFactory.decodeResource(ResUtils.getResources(), R.mipmap.q1_sdk_icon_close, null);
        showBitmap = BitmapFactory.decodeResource(ResUtils.getResources(), R.mipmap.bc_common_icon_floatball, null);
        deleteBitmap = BitmapUtils.zoomImg(deleteBitmap, width, width / 2);
        showBitmap = BitmapUtils.zoomImg(showBitmap, width, width / 2);
    }

    public void attachToWindow(WindowManager wm) {
        if (!isAdded) {
            WindowManager.LayoutParams lp = FloatBallUtil.getLayoutParams(activity,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            wm.addView(mFloatLeaveView, lp);
            isAdded = true;
        }
    }

    public void detachFromWindow(WindowManager wm) {
        if (!isAdded) {
            return;
        }
        if (mFloatLeaveView == null) {
            return;
        }

        if (mFloatLeaveView.getContext() instanceof Activity) {
            wm.removeViewImmediate(mFloatLeaveView);
        } else {
            wm.removeView(mFloatLeaveView);
        }
        isAdded = false;
    }

    /**
     * flagShow 1 shows the target and 0 hides it; flagLeave 1 selects the delete icon only while
     * shown, because leaveCallback treats -1 and 0 the same and sets the normal icon.
     */
    private void viewHandleCallback(int flagShow, int flagLeave) {
        if (flagShow == 1) {
            if (flagLeave == 1) {
                leaveCallback(1);
            } else {
                leaveCallback(0);
            }
            mFloatLeaveView.setVisibility(View.VISIBLE);
        } else {
            if (flagLeave == 1) {
                leaveCallback(-1);
            } else {
                leaveCallback(0);
            }
            mFloatLeaveView.setVisibility(View.GONE);
        }
    }


    @Override
    public void onTouchEvent(MotionEvent event) {
        // true once the finger has moved farther than the touch threshold
        boolean isMiniSize = Math.abs(event.getRawX() - downX) > 130
                || Math.abs(event.getRawY() - downY) > 130;
        // On ACTION_DOWN, isMiniSize was measured against the previous press, but that case does
        // not read it.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                canLeaveStatus = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves inside the threshold before a drag starts are ignored; once canLeaveStatus
                // is set, even small moves keep updating the target.
                if (!isMiniSize && !canLeaveStatus) {
                    return;
                }
                canLeaveStatus = true;
                boolean inLeave = isFloatInLeaveView();
                if (inLeave) {
                    viewHandleCallback(1, 1);
                } else {
                    viewHandleCallback(1, 0);
                }
                break;

            case MotionEvent.ACTION_UP:
                if (canLeaveStatus) {
                    boolean inLeave1 = isFloatInLeaveView();
                    if (inLeave1) {
                        // A release over the target hides it but leaves canLeaveStatus set until
                        // the next ACTION_DOWN.
                        viewHandleCallback(0, 1);
                    } else {
                        viewHandleCallback(0, 0);
                        canLeaveStatus = false;
                    }
                } else {
                    viewHandleCallback(0, 0);
                    canLeaveStatus = false;
                }
                break;
        }
    }


    /**
     * Returns false while either view still has zero width, e.g. before layout. Example: target at
     * left 100 with width 300 and ball at left 150 with width 100 gives 250 < 400, so it counts as
     * inside if its top is also lower.
     */
    private boolean isFloatInLeaveView() {
        boolean flag = false;
        if (mFloatBallView.getWidth() != 0 && mFloatLeaveView.getWidth() != 0) {
            int wFloat = mFloatBallView.getWidth();
            int wLeave = mFloatLeaveView.getWidth();
            int[] ltLeave = new int[2];
            mFloatLeaveView.getLocationOnScreen(ltLeave);
            int leaveLeft = ltLeave[0];
            int leaveTop = ltLeave[1];

            int[] ltFloat = new int[2];
            mFloatBallView.getLocationOnScreen(ltFloat);
            int floatLeft = ltFloat[0];
            int floatTop = ltFloat[1];
            // Only the ball's top edge is tested vertically; horizontally it must lie strictly
            // within the target's left and right edges.
            if (floatTop > leaveTop) {
                if (floatLeft > leaveLeft) {
                    if (floatLeft + wFloat < leaveLeft + wLeave) {
                        flag = true;
                    }
                }
            }
        }
        return flag;
    }

    public void leaveCallback(int flags) {
        Bitmap bitmap;
        if (flags == 1) {
            bitmap = deleteBitmap;
        } else {
            bitmap = showBitmap;
        }
        ivLeave.setImageBitmap(bitmap);
    }


    /**
     * Picks the largest fraction of the screen width that still exceeds 130, else 170. Landscape
     * 1920 gives 1920/5 = 384; portrait 1080 gives 360; portrait 240 gives 80 and then 120, so it
     * falls back to 170.
     */
    private int getWidthByScreen() {
        int width = 170;
        int screenWidth = DisplayUtil.getScreenWidth(activity);
        if (DisplayUtil.isScreenLandscape(activity)) {
            if (screenWidth / 5 > 130) {
                width = screenWidth / 5;
            } else if (screenWidth / 4 > 130) {
                width = screenWidth / 4;
            }
        } else {
            if (screenWidth / 3 > 130) {
                width = screenWidth / 3;
            } else if (screenWidth / 2 > 130) {
                width = screenWidth / 2;
            }
        }

        return width;
    }

}
