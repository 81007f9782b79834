/*
 * Draws a centred square 3x3 crop grid with thick corner marks over the view, darkens everything
 * outside it, and resizes it when the user drags a corner. Every onDraw pass rebuilds the grid
 * rectangle from mGridScale, so touch handling only changes mGridScale and calls invalidate. The
 * mask is skipped whenever mDraggingCorner is not -1. Touch handling, start/end and onDraw all
 * read and write mDraggingCorner. Two callbacks report the first real draw and each finished drag.
 */
package com.q1.common.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class HighlightView extends View {

    /**
     * Notified as soon as a finger lifts after a corner drag, before the delayed mask restore
     * runs.
     */
    private ViewChangeCallBack viewChangeCallBack;
    /**
     * Notified once, on the first draw in which the grid size is positive.
     */
    private ViewChangeCallBack viewFirstCallBack;
    private Paint mGridPaint;
    private Paint mCornerPaint;
    private Paint mMaskPaint;
    /**
     * Grid square in this view's own coordinates, rebuilt on every draw and also read by touch
     * hit-testing.
     */
    private RectF mGridRect;
    // 遮罩颜色（ARGB格式）
    private int mMaskColor = Color.parseColor("#A0000000");

    // 网格尺寸相关
    private float mGridSize; // 网格尺寸(正方形边长)
    /**
     * After every drag step, mGridScale is clamped into the range from this value to
     * mMaxGridScale.
     */
    private final float mMinGridScale = 0.2f;   // 最小缩放比例(相对于内容区较短边)
    private final float mMaxGridScale = 0.9f;   // 最大缩放比例
    /**
     * The value 0.9 is also what reset restores and what isInitialState compares against.
     */
    private float mGridScale = 0.9f; // 默认网格尺寸缩放比例(相对于内容区较短边)

    // 线条宽度
    private float mLineWidth; // 网格线宽度(相对于网格尺寸)
    private float mCornerLineWidth; // 四角线宽度(相对于网格尺寸)

    // 颜色配置
    private int mLineColor = Color.parseColor("#FFFFFF");    // 普通网格线颜色

    private int mCornerColor = Color.parseColor("#FFFFFF");  // 四角线颜色
    // 四角线长度
    private float mCornerLength;

    // 触摸相关
    private float mTouchPadding = 24; // 触摸热区padding(dp)
    private int mDraggingCorner = -1; // 正在拖动的角(-1表示未拖动)
    private float mDownX, mDownY;   // 上一次触摸的坐标

    /**
     * Stays true until the first draw with a positive grid size, and the mask is skipped while it
     * is true.
     */
    private boolean first = true;
    private static final int CORNER_LEFT_TOP = 0;
    private static final int CORNER_RIGHT_TOP = 1;
    private static final int CORNER_LEFT_BOTTOM = 2;
    private static final int CORNER_RIGHT_BOTTOM = 3;

    /**
     * Holds the value from the latest draw, so it is 0 until the view has drawn with a non-empty
     * content area.
     */
    public float getmGridSize() {
        return mGridSize;
    }

    public HighlightView(Context context) {
        this(context, null);
    }

    public HighlightView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HighlightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mGridPaint.setColor(mLineColor);
        mGridPaint.setStyle(Paint.Style.STROKE);

        mCornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCornerPaint.setColor(mCornerColor);
        mCornerPaint.setStyle(Paint.Style.STROKE);
        mCornerPaint.setStrokeCap(Paint.Cap.ROUND);

        mMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mMaskPaint.setColor(mMaskColor);
        mMaskPaint.setStyle(Paint.Style.FILL);

        mGridRect = new RectF();
    }

    /**
     * Example: a 1000x800 view without padding at scale 0.9 gives size 720, grid stroke 3.6,
     * corner stroke 10.8, corner length 36 and centre (500,400). The half-corner-stroke inset
     * keeps the thick corner lines inside the square, so the rect runs from (145.4,45.4) to
     * (854.6,754.6).
     */
    private void calculateGridRect() {
        // 计算网格尺寸(取视图宽高的最小值)
        mGridSize = Math.min(
                getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()
        ) * mGridScale;

        // 计算相对于网格的线条宽度
        mLineWidth = mGridSize * 0.005f;
        mGridPaint.setStrokeWidth(mLineWidth);

        mCornerLineWidth = mGridSize * 0.015f;
        mCornerPaint.setStrokeWidth(mCornerLineWidth);

        mCornerLength = mGridSize * 0.05f;

        // 计算网格中心位置
        PointF center = getViewCenterInParent();
        // Subtracting this view's left and top turns the parent-space centre into local
        // coordinates: paddingLeft plus half the content width.
        center.offset(-getLeft(), -getTop());

        // 计算网格矩形
        float halfSize = mGridSize / 2;
        mGridRect.set(
                center.x - halfSize + mCornerLineWidth * 0.5f,
                center.y - halfSize + mCornerLineWidth * 0.5f,
                center.x + halfSize - mCornerLineWidth * 0.5f,
                center.y + halfSize - mCornerLineWidth * 0.5f
        );
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Recomputed on every pass, so a new view size or an edited mGridScale takes effect on the
        // next invalidate.
        calculateGridRect();

        // With a zero-sized content area nothing is drawn, and the first-draw callback stays
        // pending.
        if (mGridSize <= 0) return;

        // 绘制阴影遮罩
        if (mDraggingCorner == -1 && !first) {
            // The mask is hidden during a drag, between start() and end(), and on the very first
            // frame.
            drawMask(canvas);
        }

        // 绘制网格线
        drawGridLines(canvas);

        // 绘制四角线
        drawCorners(canvas);

        if (first) {
            if (viewFirstCallBack != null) {
                viewFirstCallBack.onChange();
            }
            first = false;
            // The mask is skipped on the first frame, so this delayed redraw is what first shows
            // it, one second later.
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    invalidate();
                }
            }, 1000);
        }
    }

    /**
     * The four bands surround mGridRect without overlapping, so no area gets the translucent
     * colour twice.
     */
    private void drawMask(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();

        // 绘制上半部分
        canvas.drawRect(0, 0, width, mGridRect.top, mMaskPaint);

        // 绘制下半部分
        canvas.drawRect(0, mGridRect.bottom, width, height, mMaskPaint);

        // 绘制左侧部分
        canvas.drawRect(0, mGridRect.top, mGridRect.left, mGridRect.bottom, mMaskPaint);

        // 绘制右侧部分
        canvas.drawRect(mGridRect.right, mGridRect.top, width, mGridRect.bottom, mMaskPaint);
    }

    private void drawGridLines(Canvas canvas) {
        // Dividers step by a third of mGridSize from the inset rect's edge; for example, size 720
        // puts them 240 and 480 px in.
        float cellSize = mGridSize / 3; // 3x3网格

        // 绘制边框
        canvas.drawRect(mGridRect, mGridPaint);

        for (int i = 1; i < 3; i++) {
            float position = mGridRect.left + cellSize * i;
            canvas.drawLine(position, mGridRect.top, position, mGridRect.bottom, mGridPaint);
        }

        for (int i = 1; i < 3; i++) {
            float position = mGridRect.top + cellSize * i;
            canvas.drawLine(mGridRect.left, position, mGridRect.right, position, mGridPaint);
        }
    }

    /**
     * Each corner gets two lines of mCornerLength that run from the corner point along the rect's
     * edges, with round caps on their ends.
     */
    private void drawCorners(Canvas canvas) {
        // 左上角
        canvas.drawLine(mGridRect.left, mGridRect.top,
                mGridRect.left + mCornerLength, mGridRect.top, mCornerPaint);
        canvas.drawLine(mGridRect.left, mGridRect.top,
                mGridRect.left, mGridRect.top + mCornerLength, mCornerPaint);

        // 右上角
        canvas.drawLine(mGridRect.right, mGridRect.top,
                mGridRect.right - mCornerLength, mGridRect.top, mCornerPaint);
        canvas.drawLine(mGridRect.right, mGridRect.top,
                mGridRect.right, mGridRect.top + mCornerLength, mCornerPaint);

        // 左下角
        canvas.drawLine(mGridRect.left, mGridRect.bottom,
                mGridRect.left + mCornerLength, mGridRect.bottom, mCornerPaint);
        canvas.drawLine(mGridRect.left, mGridRect.bottom,
                mGridRect.left, mGridRect.bottom - mCornerLength, mCornerPaint);

        // 右下角
        canvas.drawLine(mGridRect.right, mGridRect.bottom,
                mGridRect.right - mCornerLength, mGridRect.bottom, mCornerPaint);
        canvas.drawLine(mGridRect.right, mGridRect.bottom,
                mGridRect.right, mGridRect.bottom - mCornerLength, mCornerPaint);
    }

    /**
     * 获取View中心点在父布局中的坐标
     */
    public PointF getViewCenterInParent() {
        //获取View内部可用宽高（排除padding）
        float contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();

        //得到中心点
        float centerX = getLeft() + getPaddingLeft() + contentWidth / 2;
        // Adding getLeft and getTop places the content centre in the parent's coordinate space.
        float centerY = getTop() + getPaddingTop() + contentHeight / 2;

        return new PointF(centerX, centerY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                return handleActionDown(x, y);
            case MotionEvent.ACTION_MOVE:
                return handleActionMove(x, y);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                return handleActionUp();
        }

        // Any other action, such as an extra pointer going down, falls through to View's default
        // handling.
        return super.onTouchEvent(event);
    }

    /**
     * When no corner is hit this returns false, which leaves the gesture unclaimed, so the
     * gesture's later moves are not delivered to this view.
     */
    private boolean handleActionDown(float x, float y) {
        int corner = getTouchedCorner(x, y);
        mDraggingCorner = corner;
        if (corner != -1) {
            mDownX = x;
            mDownY = y;
            return true;
        }

        return false;
    }

    private boolean handleActionMove(float x, float y) {
        if (mDraggingCorner == -1) return false;

        // 计算移动距离
        float dx = x - mDownX;
        float dy = y - mDownY;

        // 根据不同角调整网格
        updateGridRectByCorner(mDraggingCorner, dx, dy);

        // Each delta is measured from the previous event, not the down point, so every move
        // resizes by its own small step.
        mDownX = x;
        mDownY = y;

        invalidate();
        return true;
    }

    private boolean handleActionUp() {
        if (mDraggingCorner != -1) {
            // The corner index is kept for 500 ms so the mask stays hidden briefly after lifting,
            // while the change callback fires at once.
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mDraggingCorner = -1;
                    invalidate();
                }
            }, 500);
            if (viewChangeCallBack != null) {
                viewChangeCallBack.onChange();
            }
            return true;
        }
        return false;
    }

    private int getTouchedCorner(float x, float y) {
        // Each hot zone is a square reaching 24 dp each way from a corner point. When zones
        // overlap on a small grid, the checks run top-left, top-right, bottom-left, bottom-right,
        // and the first match wins.
        float touchRadius = dp2px(mTouchPadding);

        // 左上角
        if (isInCornerRegion(x, y, mGridRect.left, mGridRect.top, touchRadius)) {
            return CORNER_LEFT_TOP;
        }

        // 右上角
        if (isInCornerRegion(x, y, mGridRect.right, mGridRect.top, touchRadius)) {
            return CORNER_RIGHT_TOP;
        }

        // 左下角
        if (isInCornerRegion(x, y, mGridRect.left, mGridRect.bottom, touchRadius)) {
            return CORNER_LEFT_BOTTOM;
        }

        // 右下角
        if (isInCornerRegion(x, y, mGridRect.right, mGridRect.bottom, touchRadius)) {
            return CORNER_RIGHT_BOTTOM;
        }

        return -1;
    }

    private boolean isInCornerRegion(float x, float y, float cornerX, float cornerY, float radius) {
        return Math.abs(x - cornerX) <= radius && Math.abs(y - cornerY) <= radius;
    }

    /**
     * A centred square's side changes by twice any corner's movement, hence the factor of 2.
     * Example: shorter side 800 and a top-left step of dx 10, dy 6 give a mean of 8 and sizeFactor
     * 0.01. Since 10+6>0, the scale drops by 0.02, from 0.9 to 0.88.
     */
    private void updateGridRectByCorner(int corner, float dx, float dy) {

        // 计算平均移动距离
        float xy = (Math.abs(dx) + Math.abs(dy)) / 2f;

        // 计算缩放比例
        float sizeFactor = xy / (Math.min(
                getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()
        ));

        // 根据拖动的角调整方向
        switch (corner) {
            case CORNER_LEFT_TOP:
                // Shrinks when the move points toward the centre overall, also along one axis
                // alone; a move outward grows the grid.
                if (dx + dy > 0) {
                    mGridScale -= 2 * sizeFactor;

                } else {
                    mGridScale += 2 * sizeFactor;
                }
                break;
            case CORNER_RIGHT_TOP:
                // The top-right corner moves inward when going down or left, so a positive dy
                // minus dx shrinks the grid.
                if (dy - dx > 0) {
                    mGridScale -= 2 * sizeFactor;

                } else {
                    mGridScale += 2 * sizeFactor;
                }
                break;
            case CORNER_LEFT_BOTTOM:
                // The bottom-left corner moves inward when going right or up, hence dx minus dy.
                if (dx - dy > 0) {
                    mGridScale -= 2 * sizeFactor;
                } else {
                    mGridScale += 2 * sizeFactor;
                }
                break;
            case CORNER_RIGHT_BOTTOM:
                // The bottom-right corner moves inward when going left or up, so a negative dx+dy
                // shrinks the grid.
                if (dx + dy < 0) {
                    mGridScale -= 2 * sizeFactor;
                } else {
                    mGridScale += 2 * sizeFactor;
                }
                break;
        }

        // 限制最小/最大尺寸
        if (mGridScale < mMinGridScale) mGridScale = mMinGridScale;
        // Clamping to exactly mMaxGridScale means that dragging fully outward lands on 0.9 again,
        // which isInitialState then reports.
        if (mGridScale > mMaxGridScale) mGridScale = mMaxGridScale;
    }

    private float dp2px(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }

    /**
     * Only the scale lasts, because onDraw recomputes mGridSize from it on the next pass.
     */
    public void reset() {
        mGridScale = 0.9F;
        mGridSize = Math.min(
                getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()
        ) * mGridScale;
        invalidate();
    }

    public boolean isInitialState() {
        // This is an exact float comparison: it holds after reset or after clamping at the
        // maximum, but not after a drag that stops elsewhere.
        return mGridScale == 0.9F;
    }

    public void setHighChangeCallBack(ViewChangeCallBack viewChangeCallBack) {
        this.viewChangeCallBack = viewChangeCallBack;
    }

    public void setHighFirstCallBack(ViewChangeCallBack viewChangeCallBack) {
        this.viewFirstCallBack = viewChangeCallBack;
    }

    public void start() {
        // Any value other than -1 hides the mask. This one is the top-left index, and it stays set
        // until end() clears it.
        mDraggingCorner = 0;
        invalidate();
    }

    public void end() {
        // Clears the flag after the same 500 ms delay used on finger lift, then redraws with the
        // mask.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mDraggingCorner = -1;
                invalidate();
            }
        }, 500);
    }
}
