/*
 * Lets the user pan and pinch-zoom a bitmap under a square crop frame supplied by a HighlightView,
 * then snaps the image back so it always covers that frame. Touch events feed a
 * ScaleGestureDetector and a GestureDetector, which change the shared matrix through zoomAt and
 * move. On release, checkAndFixBounds runs applyPerfectFit on a copy of the matrix and animates
 * toward it. setHighlightView must be called before any touch or reset, because those paths use
 * highlightView without a null check. cropImageByRect draws the image through the current matrix
 * into a square bitmap the size of the frame.
 */
package com.q1.common.crop;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

/**
 * 可任意裁剪图片，参考裁剪框
 */
public class CropImageView extends ImageView {

    /**
     * Holds the last snapping animation; every path that changes the matrix ends a running one
     * first, so its end listener writes the final values before a new start state is read.
     */
    private ValueAnimator mAnimator;
    private HighlightView highlightView;
    private ViewChangeCallBack viewChangeCallBack;

    // 用于保存图片初始状态的矩阵
    private Matrix initialMatrix = new Matrix();
    /**
     * Live transform shown on screen; gestures change it in place, and animations overwrite it on
     * each frame.
     */
    private Matrix matrix = new Matrix();

    // 缩放和手势检测器
    private ScaleGestureDetector scaleGestureDetector;
    private GestureDetector gestureDetector;

    // 缩放范围
    private float minScale = 0.2f;
    /**
     * These hold multipliers until resetMatrix turns them into absolute limits by multiplying them
     * with the base scale.
     */
    private float maxScale = 4.0f;

    // 当前缩放比例
    private float currentScale = 1.0f;

    // 动画持续时间（毫秒）
    private static final int ANIMATION_DURATION = 300;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setScaleType(ScaleType.MATRIX);
        scaleGestureDetector = new ScaleGestureDetector(context, new ScaleListener());
        gestureDetector = new GestureDetector(context, new GestureListener());
    }

    // 设置高亮区域视图
    public void setHighlightView(HighlightView high) {
        this.highlightView = high;
        // A frame change re-runs the bounds fix, and the frame's first report triggers a full
        // reset, so the image is sized to the frame once the frame knows its size.
        high.setHighChangeCallBack(new ViewChangeCallBack() {
            @Override
            public void onChange() {
                checkAndFixBounds();
            }
        });
        high.setHighFirstCallBack(new ViewChangeCallBack() {
            @Override
            public void onChange() {
                resetMatrix();
            }
        });
    }

    public void setViewChangeCallBack(ViewChangeCallBack callBack) {
        this.viewChangeCallBack = callBack;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // Posted so the reset runs after layout, when getWidth and getHeight are no longer zero.
        post(this::resetMatrix);
    }

    // 重置矩阵，统一图片大小
    private void resetMatrix() {
        matrix.reset();

        // The defaults are restored before being multiplied below; without this, repeated resets
        // would compound the limits.
        minScale = 0.2f;
        maxScale = 4.0f;
        currentScale = 1.0f;

        Drawable drawable = getDrawable();
        if (drawable == null) return;

        int drawableWidth = drawable.getIntrinsicWidth();
        int drawableHeight = drawable.getIntrinsicHeight();
        float viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float minBoundary = highlightView.getmGridSize();

        if (drawableWidth <= 0 || drawableHeight <= 0 || minBoundary <= 0) {
            return;
        }

        // The base scale makes the shorter image side fill the frame: a 600 frame and a 1200x800
        // image give max(0.5, 0.75) = 0.75, so the image becomes 900x600, minScale 0.15 and
        // maxScale 3.0.
        currentScale = Math.max(minBoundary / drawableWidth, minBoundary / drawableHeight);

        minScale = minScale * currentScale;
        maxScale = maxScale * currentScale;

        matrix.postScale(currentScale, currentScale);
        matrix.postTranslate((viewWidth - drawableWidth * currentScale) / 2F,
                (viewHeight - drawableHeight * currentScale) / 2F);

        setImageMatrix(matrix);
        // 保存初始状态
        initialMatrix.set(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees every event; the gesture detector is skipped during a pinch so
        // that zooming does not also pan.
        boolean scaleResult = scaleGestureDetector.onTouchEvent(event);

        if (!scaleGestureDetector.isInProgress()) {
            boolean onTouchEvent = gestureDetector.onTouchEvent(event);
            scaleResult = onTouchEvent || scaleResult;
        }

        // When the finger lifts or the gesture is cancelled, the image snaps back inside the frame
        // and the highlight view is told the gesture has ended.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            checkAndFixBounds();
            highlightView.end();
        }
        return scaleResult || super.onTouchEvent(event);
    }

    // 开始矩阵动画
    private void startMatrixAnimation(final Matrix targetMatrix) {
        if (mAnimator != null && mAnimator.isRunning()) {
            mAnimator.end();
        }

        float[] startValues = new float[9];
        float[] mEndValues = new float[9];

        matrix.getValues(startValues);
        targetMatrix.getValues(mEndValues);

        mAnimator = ValueAnimator.ofFloat(0, 1);
        mAnimator.setDuration(ANIMATION_DURATION);
        mAnimator.setInterpolator(new DecelerateInterpolator());

        final float[] values = new float[9];

        mAnimator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            for (int i = 0; i < 9; i++) {
                values[i] = startValues[i] + value * (mEndValues[i] - startValues[i]);
            }
            matrix.setValues(values);
            setImageMatrix(matrix);
        });

        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The exact end values are written so the matrix does not keep the last
                // interpolated frame. currentScale is read as the length of the first column so
                // that rotation does not distort it: after a -90 degree turn, MSCALE_X is 0 and
                // MSKEW_Y is -s, which still yields s.
                matrix.setValues(mEndValues);
                setImageMatrix(matrix);
                float[] currentValues = new float[9];
                matrix.getValues(currentValues);
                currentScale = (float) Math.sqrt(Math.pow(currentValues[Matrix.MSCALE_X], 2) + Math.pow(currentValues[Matrix.MSKEW_Y], 2));

                if (viewChangeCallBack != null) {
                    viewChangeCallBack.onChange();
                }
            }
        });

        mAnimator.start();
    }

    // 缩放和平移后检测图片边界
    private void checkAndFixBounds() {
        // The running animation is ended first so the matrix already holds its target before being
        // copied.
        if (mAnimator != null && mAnimator.isRunning()) {
            mAnimator.end();
        }

        Matrix targetMatrix = new Matrix(matrix);
        // The fit is computed on a copy; it animates only if something moved, otherwise listeners
        // are notified at once.
        boolean changed = applyPerfectFit(targetMatrix);

        if (changed) {
            startMatrixAnimation(targetMatrix);
        } else if (viewChangeCallBack != null) {
            viewChangeCallBack.onChange();
        }
    }

    // 核心算法：计算目标矩阵，完美适配裁剪框
    private boolean applyPerfectFit(Matrix matrix) {
        Drawable drawable = getDrawable();
        if (drawable == null || highlightView == null) return false;

        boolean changed = false;
        RectF cropRect = getHighlightRect();

        float imgWidth = drawable.getIntrinsicWidth();
        float imgHeight = drawable.getIntrinsicHeight();
        RectF imgRect = new RectF(0, 0, imgWidth, imgHeight);
        matrix.mapRect(imgRect);

        // If the image is narrower or shorter than the frame, it is scaled up about its own centre
        // until both sides cover the frame. For example, 500x700 against 600 gives max(1.2, 0.857)
        // = 1.2, so 600x840. The bounds are then mapped again.
        if (imgRect.width() < cropRect.width() || imgRect.height() < cropRect.height()) {
            float scale = Math.max(
                    cropRect.width() / imgRect.width(),
                    cropRect.height() / imgRect.height()
            );
            matrix.postScale(scale, scale, imgRect.centerX(), imgRect.centerY());
            imgRect.set(0, 0, imgWidth, imgHeight);
            matrix.mapRect(imgRect);
            changed = true;
        }

        float deltaX = 0, deltaY = 0;

        // After scaling, the image is at least as large as the frame, so at most one edge per axis
        // can leave a gap. A left edge at 120 against a frame edge at 100 gives deltaX = -20.
        if (imgRect.left > cropRect.left) {
            deltaX = cropRect.left - imgRect.left;
        } else if (imgRect.right < cropRect.right) {
            deltaX = cropRect.right - imgRect.right;
        }

        if (imgRect.top > cropRect.top) {
            deltaY = cropRect.top - imgRect.top;
        } else if (imgRect.bottom < cropRect.bottom) {
            deltaY = cropRect.bottom - imgRect.bottom;
        }

        if (deltaX != 0 || deltaY != 0) {
            matrix.postTranslate(deltaX, deltaY);
            changed = true;
        }

        return changed;
    }

    // 获取高亮区域（裁剪框）的矩形
    private RectF getHighlightRect() {
        // The frame is a gridSize square centred on the point that highlightView reports.
        float gridSize = highlightView.getmGridSize();
        PointF center = getHightCenter();
        return new RectF(
                center.x - gridSize / 2f,
                center.y - gridSize / 2f,
                center.x + gridSize / 2f,
                center.y + gridSize / 2f
        );
    }

    // 全局缩放
    public void zoomAt(float scaleFactor, float focusX, float focusY) {
        // The factor is clamped so the total scale stays within limits: at scale 0.75 with
        // maxScale 3.0, a factor of 5 would reach 3.75, so it becomes 4.0.
        float newScale = currentScale * scaleFactor;

        if (newScale < minScale) {
            scaleFactor = minScale / currentScale;
            newScale = minScale;
        } else if (newScale > maxScale) {
            scaleFactor = maxScale / currentScale;
            newScale = maxScale;
        }

        matrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
        currentScale = newScale;
        setImageMatrix(matrix);
    }

    // 平移
    public void move(float deltaX, float deltaY) {
        // No clamping happens here; the image is pulled back inside the frame when the touch ends.
        matrix.postTranslate(deltaX, deltaY);
        setImageMatrix(matrix);
    }

    // 手势监听器
    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // Tells the highlight view that a gesture has begun; end() is called on ACTION_UP or
            // ACTION_CANCEL.
            highlightView.start();
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float scaleFactor = detector.getScaleFactor();
            zoomAt(scaleFactor, detector.getFocusX(), detector.getFocusY());
            return true;
        }
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            highlightView.start();
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Scroll distances are the previous position minus the current one, so they are
            // negated to move the image with the finger.
            move(-distanceX, -distanceY);
            return true;
        }
    }

    public PointF getHightCenter() {
        PointF pointF = highlightView.getViewCenterInParent();
        // Returns a fresh PointF, so callers may change it.
        return new PointF(pointF.x, pointF.y);
    }

    public void rotateLeft() {
        if (mAnimator != null && mAnimator.isRunning()) {
            mAnimator.end();
        }
        PointF center = getHightCenter();
        Matrix targetMatrix = new Matrix(this.matrix);
        // The image rotates about the frame centre and is then fitted. The animation starts even
        // when the fit reports no change, because the rotation alone changed the matrix.
        targetMatrix.postRotate(-90, center.x, center.y);
        applyPerfectFit(targetMatrix);
        startMatrixAnimation(targetMatrix);
    }

    // 支持重置到初始状态
    public void reset() {
        if (mAnimator != null && mAnimator.isRunning()) {
            mAnimator.end();
        }
        // Recomputes the base layout from the current frame size and applies it at once, without
        // animating.
        resetMatrix();
    }

    // 判断当前是否处于初始状态
    public boolean isInitialState() {
        // Each of the nine entries may differ by up to 0.01, which absorbs float error from the
        // animation arithmetic.
        if (initialMatrix == null) return true;
        float[] currentValues = new float[9];
        float[] initialValues = new float[9];
        matrix.getValues(currentValues);
        initialMatrix.getValues(initialValues);

        for (int i = 0; i < 9; i++) {
            if (Math.abs(currentValues[i] - initialValues[i]) > 0.01f) {
                return false;
            }
        }
        return true;
    }

    // 通过裁剪框直接裁剪
    public Bitmap cropImageByRect() {
        Drawable drawable = getDrawable();
        if (drawable == null || highlightView == null) return null;

        PointF hightCenter = highlightView.getViewCenterInParent();
        float gridSize = highlightView.getmGridSize();

        // The output side is gridSize rounded to whole pixels, so a 599.6 frame gives a 600x600
        // bitmap.
        int width = Math.round(gridSize);
        int height = width;

        if (width <= 0) return null;

        Bitmap resultBitmap;
        try {
            resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(resultBitmap);

            Matrix cropMatrix = new Matrix(matrix);
            // Shifts the view so the frame's top-left corner lands at the bitmap origin: a centre
            // of (540, 960) with grid 600 shifts by (-240, -660).
            cropMatrix.postTranslate(-hightCenter.x + gridSize / 2f, -hightCenter.y + gridSize / 2f);

            canvas.save();
            canvas.concat(cropMatrix);
            // The drawable draws within its own bounds, so the concatenated matrix places it
            // exactly as it appears on screen.
            drawable.draw(canvas);
            canvas.restore();

            return resultBitmap;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
