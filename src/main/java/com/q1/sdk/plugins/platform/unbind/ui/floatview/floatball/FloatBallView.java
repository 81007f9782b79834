/*
 * Shows a draggable floating icon as its own window, added through a WindowManager. Touch events
 * move the window by raw-coordinate deltas. On release the ball snaps to the nearest edge, or
 * opens a click through FloatBallManager. After 2 seconds idle it snaps half off screen, and the
 * bitmap slides further out over 300 ms on the canvas. Smooth moves are delegated to ScrollRunner,
 * which calls back through the ICarrier onMove/onDone pair; onDone persists the position through
 * SpUtils, which location() reads back on the first measure. attachToWindow must run first, since
 * window updates are skipped while windowManager is null.
 */
package com.q1.sdk.plugins.platform.unbind.ui.floatview.floatball;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;

import com.q1.common.util.SpUtils;
import com.q1.sdk.plugins.platform.unbind.R;
import com.q1.sdk.plugins.platform.unbind.ui.floatview.FloatBallManager;
import com.q1.sdk.plugins.platform.unbind.ui.floatview.FloatBallUtil;
import com.q1.sdk.plugins.platform.unbind.ui.floatview.IFloatBallListener;
import com.q1.sdk.plugins.platform.unbind.ui.floatview.MotionVelocityUtil;
import com.q1.sdk.plugins.platform.unbind.ui.floatview.runner.ICarrier;
import com.q1.sdk.plugins.platform.unbind.ui.floatview.runner.OnceRunnable;
import com.q1.sdk.plugins.platform.unbind.ui.floatview.runner.ScrollRunner;
import com.q1.sdk.plugins.platform.unbind.util.BitmapUtils;

public class FloatBallView extends View implements ICarrier {

    private final String TAG = "FloatBallView";
    /**
     * The icon is requested at realSize by realSize through BitmapUtils.zoomImg, and onMeasure
     * takes the view size from that bitmap, so mSize does not drive the drawn size.
     */
    public final int realSize = 130;
    private IFloatBallListener floatBallListener;
    /**
     * SpUtils keys for the persisted window position, written in onDone and read as overrides in
     * location().
     */
    private static final String LOCATION_X = "hintLocation";
    private static final String LOCATION_Y = "locationY";

    /**
     * 隐藏时移出屏幕的比例，值为0～1
     */
    private static float hideOffset = 0.65f;
    /**
     * Window position of the ball; every move mutates x and y here and then pushes them with
     * updateViewLayout.
     */
    private WindowManager.LayoutParams mLayoutParams;
    private WindowManager windowManager;
    private int mTouchSlop;
    private int mLastX, mLastY, mDownX, mDownY;
    private boolean isClick;
    private ScrollRunner mRunner;

    private FloatBallCfg mConfig;

    private boolean isFirst = true;

    private boolean isAdded = false; // 是否已经Attach到Window

    private int mSize;
    /**
     * 是否可响应点击（隐藏时为false）
     */
    private boolean isAction = true;
    /**
     * True while snapped half-hidden. Set by moveToEdge, cleared by touchDown, wakeUp,
     * detachFromWindow and by onMeasure when the ball drifts off its sleep position.
     */
    private boolean hide = false;
    private Bitmap bitmap;
    /**
     * Gates the 2-second auto-hide; replaced with the config value in location().
     */
    private boolean mHideHalfLater = true;
    /**
     * Asks the next onMeasure to re-snap to an edge; cleared there while the ScrollRunner is still
     * moving so a running scroll is not interrupted.
     */
    private boolean mLayoutChanged = false;
    /**
     * Edge coordinates recorded when hiding; onDraw uses only their sign to pick the slide
     * direction, and onMeasure compares the current x with mSleepX.
     */
    private int mSleepX = -1;
    private int mSleepY = -1;
    private boolean distanceLandScape = true;
    private Context context;

    /**
     * 吸附延迟
     */
    private final OnceRunnable mSleepRunnable = new OnceRunnable() {
        @Override
        public void onRun() {
            onClickHide();
        }
    };
    /**
     * Start and end of the canvas slide, in pixels relative to the view; the start stays 0 and the
     * end is set by setEndLocation. mStartTime of -1 means the slide has not begun.
     */
    private long mStartX = 0L, mStartY = 0L;
    private long mEndX, mEndY;
    private long mStartTime = -1L;
    private final long mStartOffset = 0L;
    private final long mDuration = 300L;
    private final int matrixValue = 0;
    /**
     * While true, onDraw delegates to moveTranslate until the slide reaches its end.
     */
    private boolean doneBool = false;

    private ObjectAnimator objectAnimator;
    private AnimatorSet animatorSet;
    private boolean mAnimationRun = true;

    /**
     * One-shot 500 ms delay (tick interval equals the total), started by moveToEdge after a snap.
     * On finish it spins the ball unless it is hidden.
     */
    private final CountDownTimer mCountDownTimer = new CountDownTimer(500, 500) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // 判断悬浮球是否贴边，是并且不是隐藏
            if (objectAnimator != null && !hide) {
                // Skips start while a spin is still running, so repeated snaps do not restart the
                // animation mid-turn.
                if (!animatorSet.isRunning()) {
                    animatorSet.start();
                }
            }
        }
    };

    private MotionVelocityUtil mVelocity;

    /**
     * 记录VelocityTracker求得的x,y速度
     */
    private int mVelocityX, mVelocityY;

    /**
     * Supplies screen width and height and the status bar height for all edge math, and receives
     * the position and click events.
     */
    private final FloatBallManager floatBallManager;

    /**
     * mConfig must be set before init, because init reads the size and icon from it.
     */
    public FloatBallView(Context context, FloatBallManager ballManager, FloatBallCfg config) {
        super(context);
        this.context = context;
        this.floatBallManager = ballManager;
        mConfig = config;
        setId(R.id.float_view);
        init(context);
        initAnimator();
    }

    private void initAnimator() {
        // Rotates 0 to 360 degrees in 200 ms with one repeat, so each spin is two full turns over
        // 400 ms.
        objectAnimator = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f);
        objectAnimator.setDuration(200);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.setRepeatCount(1);
        animatorSet = new AnimatorSet();
        animatorSet.play(objectAnimator);
    }

    /**
     * Snaps instantly with halfHide forced. postSleepRunnable inside moveToX/moveToY does nothing
     * here because hide is already true. mSleepX then takes the post-move x.
     */
    private void onClickHide() {
        if (mHideHalfLater && isAdded) {
            hide = true;
            moveToEdge(false, true);
            mSleepX = mLayoutParams.x;
            isAction = false;
            postInvalidate();
        }
    }

    public void setBitmapIcon(Bitmap bitmap) {
        this.bitmap = BitmapUtils.zoomImg(bitmap, realSize, realSize);
        postInvalidate();
    }

    /**
     * A zero offset keeps the current value. The field is static, so the change applies to every
     * FloatBallView instance.
     */
    public void setHideOffsetAndAlpha(float hideOffset, float alpha) {
        if (hideOffset != 0) {
            FloatBallView.hideOffset = hideOffset;
        }
        setAlpha(alpha);
        postInvalidate();
    }

    public void setOnFloatBallListener(IFloatBallListener listener) {
        this.floatBallListener = listener;
    }

    /**
     * While hidden, the slide distance is hideOffset times the view size along the axis chosen in
     * moveToEdge. For example, width 130 at 0.65 gives 84 px, negative when mSleepX is left of
     * zero. setEndLocation invalidates, so the following frame runs moveTranslate. This frame
     * itself draws untranslated.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (doneBool) {
            moveTranslate(canvas);
        } else {
            canvas.save();
            if (hide) {
                isAction = false;
                if (distanceLandScape) {
                    // A sleep coordinate of exactly 0 matches neither branch, so no slide is
                    // started.
                    if (mSleepX < 0) {
                        float alpha = -getWidth() * hideOffset;
                        setEndLocation((long) alpha, (long) 0);
                    }
                    if (mSleepX > 0) {
                        float alpha = getWidth() * hideOffset;
                        setEndLocation((long) alpha, (long) 0);
                    }
                } else {
                    if (mSleepY < 0) {
                        float alpha = -getHeight() * hideOffset;
                        setEndLocation((long) 0, (long) alpha);
                    }
                    if (mSleepY > 0) {
                        float alpha = getHeight() * hideOffset;
                        setEndLocation((long) 0, (long) alpha);
                        Log.i(TAG, "mSleepY setEndLocation");
                    }
                }
            } else {
                Log.i("FloatBallView isAction:", "" + isAction);
                isAction = true;
            }
            canvas.drawBitmap(bitmap, 0, 0, null);
            canvas.restore();
        }
    }

    /**
     * Arms the slide; the end values are canvas offsets, not window coordinates.
     */
    private void setEndLocation(long x, long y) {
        mEndX = x;
        mEndY = y;
        doneBool = true;
        invalidate();
    }

    /**
     * Linear slide timed from the first frame's uptime. For example, 150 ms into a 300 ms slide
     * toward -84 gives normalized 0.5 and a translate of -42. It keeps invalidating until
     * normalized reaches 1, then resets the start time and the flag.
     */
    private void moveTranslate(Canvas canvas) {
        if (mStartTime == -1) {
            mStartTime = SystemClock.uptimeMillis();
        }
        // Clamps the elapsed fraction to the range 0 to 1, so a late frame lands exactly on the
        // end offset.
        float normalized = Math.max(0, Math.min((SystemClock.uptimeMillis() - mStartTime) / (float) mDuration, 1));
        int lerpX = (int) lerp(mStartX, mEndX, normalized);
        int lerpY = (int) lerp(mStartY, mEndY, normalized);
        boolean done = normalized >= 1;
        canvas.save();
        // Only frames strictly between start and end are translated; the first frame at 0 is drawn
        // in place.
        if (0 < normalized && normalized < 1) {
            isAction = !hide;
            canvas.translate(lerpX, lerpY);
            done = false;
        }
        if (normalized == 1) {
            canvas.translate(lerpX, lerpY);
        }
        canvas.drawBitmap(bitmap, 0, 0, null);
        canvas.restore();
        if (!done) {
            invalidate();
        } else {
            mStartTime = -1;
            doneBool = false;
        }
    }

    private void init(Context context) {
        mSize = mConfig.mSize;
        initLayoutParams(context);
        // System touch slop, the drag distance beyond which a press stops counting as a click in
        // touchMove.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mRunner = new ScrollRunner(this);
        mVelocity = new MotionVelocityUtil(context);
        bitmap = BitmapUtils.zoomImg(mConfig.mIcon, realSize, realSize);
        setAlpha(0.7f);
    }

    /**
     * 初始化浮球布局参数
     */
    private void initLayoutParams(Context context) {
        mLayoutParams = FloatBallUtil.getLayoutParams(context);
    }

    /**
     * Each time the window becomes visible, the configuration path runs with a null configuration,
     * re-snapping the ball and re-arming the auto-hide.
     */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE) {
            onConfigurationChanged(null);
        }
    }

    /**
     * 附着在Window
     */
    public void attachToWindow(WindowManager windowManager) {
        // Stored even when the view is already added, so later moves go to this manager; addView
        // runs only once while isAdded is false.
        this.windowManager = windowManager;
        if (!isAdded) {
            windowManager.addView(this, mLayoutParams);
            isAdded = true;
        }
    }

    /**
     * 移除View
     */
    public void detachFromWindow(WindowManager windowManager) {
        // Cleared first so any later onMove or onLocation skips updateViewLayout on a removed
        // view.
        this.windowManager = null;
        Log.d(TAG, "detachFromWindow isAdded:" + isAdded);
        if (isAdded) {
            removeSleepRunnable();
            // For an Activity context the view is removed synchronously with removeViewImmediate;
            // otherwise the ordinary removeView is used.
            if (getContext() instanceof Activity) {
                windowManager.removeViewImmediate(this);
            } else {
                windowManager.removeView(this);
            }
            isAdded = false;
            hide = false;
            isAction = true;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The measured size is the bitmap size; the incoming measure specs are not applied.
        int height = bitmap.getHeight();
        int width = bitmap.getWidth();
        int x = mLayoutParams.x;
        // A hidden ball whose x no longer equals mSleepX and whose scroll has stopped was pulled
        // off its edge. It is marked visible and the auto-hide timer is re-armed.
        if (hide) {  // 隐藏时可能已经脱离吸附状态
            if (x != mSleepX) {
                if (!mRunner.isRunning()) { // 脱离后被回弹了，所以改变状态, 因为可能脱离后惯性未结束
                    hide = false;
                    postSleepRunnable();
                }
            }
        }

        if (mRunner.isRunning()) {
            mLayoutChanged = false;
        }

        // This reads as (height != 0 && isFirst) || mLayoutChanged. The first measure with a real
        // bitmap places the ball from config and saved settings; later layout changes re-snap it,
        // keeping the hidden state.
        if (height != 0 && isFirst || mLayoutChanged) {
            if (isFirst && height != 0) {
                location(width, height);
            } else {
                moveToEdge(false, hide);  // 重新绘制时按原状态显示
            }
            isFirst = false;
            mLayoutChanged = false;

        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Publishes the window position to the manager after every layout.
        floatBallManager.floatballX = mLayoutParams.x;
        floatBallManager.floatballY = mLayoutParams.y;
    }

    /**
     * view第一次绘制时的位置
     */
    private void location(int width, int height) {
        // Default position from gravity. For example, screen height 1920, height 130 and status
        // bar 60 with centered gravity give y = 960 - 65 - 60 = 835. Portrait then overrides y to
        // 960. Saved SpUtils values take precedence over the result.
        FloatBallCfg.Gravity gravity = mConfig.mGravity;
        mHideHalfLater = mConfig.mHideHalfLater;
        int gravityInt = gravity.getGravity();
        int maxHeight = floatBallManager.mScreenHeight - height;
        int statusBarHeight = floatBallManager.getStatusBarHeight();
        // Gravity.LEFT is a two-bit mask, so only a full LEFT match places the ball at x 0;
        // anything else puts it at the right edge.
        int x = (gravityInt & Gravity.LEFT) == Gravity.LEFT ? 0 : floatBallManager.mScreenWidth - width;
        int y;
        if ((gravityInt & Gravity.TOP) == Gravity.TOP) {
            y = 0;
        } else if ((gravityInt & Gravity.BOTTOM) == Gravity.BOTTOM) {
            y = floatBallManager.mScreenHeight - height - statusBarHeight;
        } else {
            y = floatBallManager.mScreenHeight / 2 - height / 2 - statusBarHeight;
        }
        // 竖屏启动时将位置改为屏幕高度的一半
        int orientation = context.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            y = floatBallManager.mScreenHeight / 2;
        }
        if (mConfig.mOffsetY != 0) { // 加上偏移值
            y += mConfig.mOffsetY;
        }
        if (y < 0) {
            y = 0;
        }
        // A y that would push the ball below screenHeight - height falls back to 0 rather than
        // being clamped to the bottom.
        if (y <= maxHeight) {
            maxHeight = y;
        } else {
            maxHeight = 0;
        }
        int finalX = getSetting(LOCATION_X, x);
        int finalY = getSetting(LOCATION_Y, maxHeight);
        onLocation(finalX, finalY);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Sets the flag before the immediate snap so the next onMeasure snaps again with the new
        // measurements.
        mLayoutChanged = true;
        floatBallManager.onConfigurationChanged(newConfig);
        moveToEdge(false, false);
        postSleepRunnable();
    }

    /**
     * Lets outside code force a re-snap on the next measure pass.
     */
    public void onLayoutChange() {
        mLayoutChanged = true;
        requestLayout();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The listener sees every event before this view handles it.
        if (floatBallListener != null) {
            floatBallListener.onTouchEvent(event);
        }

        int action = event.getAction();
        // Raw screen coordinates are used because the window itself moves during the drag, which
        // would shift view-local coordinates.
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();

        // Every event feeds the velocity tracker, which touchUp reads and releases.
        mVelocity.acquireVelocityTracker(event);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                touchDown(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                touchMove(x, y);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                touchUp();
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    private void touchDown(int rawX, int rawY) {
        mDownX = rawX;
        mDownY = rawY;
        mLastX = rawX;
        mLastY = rawY;
        if (hide) {
            hide = false; // 按下时显示
        }
        // A press made while isAction is false, as while hidden, can never become a click.
        isClick = isAction;
        postInvalidate();
        Log.i("FloatBallView touchDown", "sleep:" + hide + "clickIndex:" + isAction);
        // Cancels any pending auto-hide while the finger is down.
        removeSleepRunnable();
    }

    private void touchMove(int rawX, int rawY) {
        int dx = rawX - mDownX;
        int dy = rawY - mDownY;
        int lastX = rawX - mLastX;  // 因为有了getRawX和getRawY，所以不需要考虑坐标系的问题
        int lastY = rawY - mLastY;
        // Slop is measured from the down point, so once the total drag exceeds it the gesture
        // stays a drag. Movement itself uses the delta since the previous event.
        if (Math.abs(dx) > mTouchSlop || Math.abs(dy) > mTouchSlop) {
            isClick = false; // 移动距离超过一定的值，不是点击事件
        }
        mLastX = rawX;
        mLastY = rawY;
        if (!isClick) {
            this.onMove(lastX, lastY); // 移动
        }
    }

    private void touchUp() {
        // Velocity is read before branching so moveToEdge can hide on a fast fling. It is zeroed
        // afterward, so snaps not driven by touch hide only when halfHide is true.
        mVelocity.computeCurrentVelocity();
        mVelocityX = (int) mVelocity.getXVelocity();
        mVelocityY = (int) mVelocity.getYVelocity();
        mVelocity.releaseVelocityTracker();

        // up的时候分多种情况

        if (hide) {
            wakeUp();  // 如果处于隐藏状态，弹出
        } else if (isClick) {
            this.onClick();  // 处理点击事件
        } else {
            moveToEdge(true, false);  // 滑动松手后处理回弹边缘
        }
        mVelocityX = 0;
        mVelocityY = 0;
    }

    /**
     * X轴移动时调用，以Y轴是否越界，x轴左右都越界时，直接移动到边界
     */
    private void moveToX(boolean smooth, int targetX) {
        // Keeps y within 0 to screenHeight - statusBar - height while moving along x. For example,
        // with 1920, 60 and 130 the limit is 1730, so y 1800 gets a correction of -70.
        int statusBarHeight = floatBallManager.getStatusBarHeight();
        int maxHeight = floatBallManager.mScreenHeight - statusBarHeight;
        int height = getHeight();
        int lastY = 0;
        if (mLayoutParams.y < 0) {
            lastY = 0 - mLayoutParams.y;
        } else if (mLayoutParams.y > (maxHeight - height)) {
            lastY = (maxHeight - height) - mLayoutParams.y;
        }

        if (smooth) {
            int dx = targetX - mLayoutParams.x;
            int dy = lastY;
            // The duration scales with the horizontal distance only; the vertical correction rides
            // along in the same scroll.
            int duration = getScrollDuration(Math.abs(dx));
            mRunner.start(dx, dy, duration);
        } else {
            // The instant path moves at once and then schedules the auto-hide itself, because no
            // ScrollRunner onDone will follow.
            this.onMove(targetX - mLayoutParams.x, lastY);
            postSleepRunnable();
        }
    }

    /**
     * Y轴移动时调用，以X轴是否越界，x轴左右都越界时，直接移动到边界
     */
    private void moveToY(boolean smooth, int targetY) {
        int statusBarHeight = floatBallManager.getStatusBarHeight();
        // The x limit subtracts the status bar height from the screen width, mirroring moveToX.
        int maxWidth = floatBallManager.mScreenWidth - statusBarHeight;
        int width = getWidth();
        int lastX = 0;
        if (mLayoutParams.x < 0) {
            lastX = 0 - mLayoutParams.x;
        } else if (mLayoutParams.x > (maxWidth - width)) {
            lastX = (maxWidth - width) - mLayoutParams.x;
        }
        if (smooth) {
            int dx = lastX;
            int dy = targetY - mLayoutParams.y;
            int duration = getScrollDuration(Math.abs(dy));
            mRunner.start(dx, dy, duration);
        } else {
            this.onMove(lastX, targetY - mLayoutParams.y);
            postSleepRunnable();
        }
    }

    /**
     * 弹出
     */
    private void wakeUp() {
        // Pops out to whichever side the ball's left coordinate is nearer to, using the midline
        // minus half the width, and always scrolls smoothly.
        int parentWidth = floatBallManager.mScreenWidth;
        int width = getWidth();
        int flowLine = parentWidth / 2 - width / 2; // 水平方向中线
        int finalX;
        if (mLayoutParams.x < flowLine) {
            finalX = 0;
        } else {
            finalX = parentWidth - width;
        }
        hide = false;
        moveToX(true, finalX);
    }

    /**
     * 吸边
     *
     * @param force 是否平滑移动
     */
    private void moveToEdge(boolean force, boolean halfHide) {
        // A half-hidden target places half the ball past the edge: -width/2 on the left,
        // parentWidth - width/2 on the right. Without hiding it sits flush against the edge.
        int parentWidth = floatBallManager.mScreenWidth;
        int width = getWidth();
        int flowLine = parentWidth / 2 - width / 2; // 水平方向中线
        int finalX;
        int minVelocity = mVelocity.getMinVelocity();

        if (mLayoutParams.x < flowLine) { // 靠左判断
            // 是否隐藏, 方向
            hide = halfHide || Math.abs(mVelocityX) > minVelocity && mVelocityX < 0;
            if (hide) {
                finalX = -width / 2;
            } else {
                finalX = 0;
            }
        } else {
            hide = halfHide || Math.abs(mVelocityX) > minVelocity && mVelocityX > 0;
            if (hide) {
                finalX = parentWidth - width / 2;
            } else {
                finalX = parentWidth - width;
            }
        }
        if (hide) {
            mSleepX = finalX;
        }
        // 设置Y轴
        int parentHeight = floatBallManager.mScreenHeight;
        int height = getHeight();

        int flowLineY = parentHeight / 2 - height / 2;

        int finalY;

        if (mLayoutParams.y < flowLineY) {// 顶部判断
            // hide is reassigned here, so after this method its value comes from the vertical
            // test, while mSleepX was kept from the horizontal one.
            hide = halfHide || Math.abs(mVelocityY) > minVelocity && mVelocityY < 0;
            if (hide) {
                finalY = -height / 2;
            } else {
                finalY = 0;
            }
        } else {// 底部状态判断
            hide = halfHide || Math.abs(mVelocityY) > minVelocity && mVelocityY > 0;
            if (hide) {
                finalY = parentHeight - height / 2;
            } else {
                finalY = parentHeight - height;
            }
        }

        if (hide) {
            mSleepY = finalY;
        }

        // Distances to the nearer horizontal and vertical edge. For example, x 100 on a 1080-wide
        // screen with width 130 gives min(100, 915) = 100.
        int halfStart = mLayoutParams.x;
        int halfEnd = parentWidth - mLayoutParams.x - width / 2;
        int halfHeight = mLayoutParams.y;
        int halfHeightEnd = parentHeight - mLayoutParams.y - height / 2;

        int minX = halfStart;
        if (minX > halfEnd) {
            minX = halfEnd;
        }

        int minY = halfHeight;
        if (minY > halfHeightEnd) {
            minY = halfHeightEnd;
        }

        // Snaps along whichever axis has the nearer edge, with ties going to Y. distanceLandScape
        // records the axis for the slide in onDraw.
        if (minX < minY) {
            distanceLandScape = true;
            moveToX(force, finalX);
        } else {
            distanceLandScape = false;
            moveToY(force, finalY);
        }

        if (mCountDownTimer != null) {
            // The spin timer only starts when the ball lies fully within these edge distances, so
            // a ball already partly off screen does not spin.
            if (minX < 0 || halfEnd < 0 || minY < 0 || halfHeightEnd < 0) {
                mAnimationRun = false;
            } else {
                mAnimationRun = true;
                mCountDownTimer.start();
            }
        }
    }

    /**
     * 真正移动时调用
     */
    private void onMove(int offsetX, int offsetY) {
        Log.i("moveToY", "x=" + mLayoutParams.x + ", y=" + mLayoutParams.y);
        // Relative move; the window is updated only while attached through attachToWindow.
        mLayoutParams.x += offsetX;
        mLayoutParams.y += offsetY;
        Log.i("moveToY", "x=" + mLayoutParams.x + ", y=" + mLayoutParams.y);

        if (windowManager != null) {
            windowManager.updateViewLayout(this, mLayoutParams);
        }
    }

    /**
     * 直接移动到目标位置
     */
    public void onLocation(int offsetX, int offsetY) {
        // Absolute placement, used for the initial position from location().
        mLayoutParams.x = offsetX;
        mLayoutParams.y = offsetY;

        if (windowManager != null) {
            windowManager.updateViewLayout(this, mLayoutParams);
        }
    }

    /**
     * 移动的回调方法
     */
    @Override
    public void onMove(int startX, int startY, int dx, int dy) {
        // ScrollRunner callback; the window moves by dx - startX and dy - startY through the
        // relative onMove.
        onMove(dx - startX, dy - startY);
    }

    /**
     * 移动结束的回调方法
     */
    @Override
    public void onDone() {
        // 设置吸边延迟
        postSleepRunnable();

        // 保存位置
        saveSetting(LOCATION_X, mLayoutParams.x);
        // Both coordinates are persisted after every finished scroll, so the next first measure
        // restores this spot through location().
        saveSetting(LOCATION_Y, mLayoutParams.y);
    }

    private void moveTo(int x, int y) { // 移到某个位置
        // Computing a delta and adding it back sets the same absolute position that onLocation
        // sets.
        int dx = x - mLayoutParams.x;
        int dy = y - mLayoutParams.y;
        mLayoutParams.x += dx;
        mLayoutParams.y += dy;

        if (windowManager != null) {
            windowManager.updateViewLayout(this, mLayoutParams);
        }
    }

    /**
     * 浮球大小
     */
    public int getSize() {
        // Size from the config; this is independent of the realSize bitmap that is drawn.
        return mSize;
    }


    /**
     * 点击回调
     */
    private void onClick() {
        Log.i(TAG, "onClick:");
        // Position is published before the click so the manager acts on current coordinates.
        floatBallManager.floatballX = mLayoutParams.x;
        floatBallManager.floatballY = mLayoutParams.y;
        floatBallManager.onFloatBallClick();
    }

    public void removeSleepRunnable() {
        mSleepRunnable.removeSelf(this);
    }

    public void postSleepRunnable() {
        // Auto-hide is scheduled only when it is enabled, the ball is not already hidden and the
        // view is attached.
        if (mHideHalfLater && !hide && isAdded) {
            mSleepRunnable.postDelaySelf(this, 2000); // 2秒未操作后自动吸附
        }
    }

    private int getSetting(String key, int defaultValue) {
        // Returns defaultValue when nothing is saved under the key.
        return SpUtils.getInt(key, defaultValue);
    }

    public void saveSetting(String key, int hintLocation) {
        SpUtils.putInt(key, hintLocation);
    }

    /**
     * 根据移动距离计算需要的时间
     */
    private int getScrollDuration(int offset) {
        // Maps distance to time at 250 ms per 800 px. For example, 400 px gives 125 ms, and a zero
        // offset gives 0 ms.
        int duration = (int) (offset * 1.0f / 800 * 250f);
        return duration;
    }

    float lerp(float startValue, float endValue, float fraction) {
        // Linear interpolation. For example, 0 to -84 at fraction 0.5 gives -42.
        return (startValue + fraction * (endValue - startValue));
    }

}
