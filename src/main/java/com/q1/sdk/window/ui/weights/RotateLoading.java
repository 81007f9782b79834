/*
 * Draws an animated spinner. onSizeChanged lays out the arc rectangle, inset by the stroke width,
 * plus a copy shifted down for the shadow. While started, each onDraw paints both arcs, advances
 * their start angles by the speed and schedules the next frame. start and stop only flip the flag
 * and redraw, so the loop runs only while the flag is set.
 */
package com.q1.sdk.window.ui.weights;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.q1.sdk.common.R;

/**
 * Loading spinner: two arcs turning around the centre, each with a grey shadow drawn
 * shadow_position px below it. Its attrs are read through the R that aapt writes (the attr ids of
 * com.q1.sdk.window.R cannot be pinned).
 */
public class RotateLoading extends View {

    private static final int DEFAULT_COLOR = Color.WHITE;
    private static final int SHADOW_COLOR = Color.argb(80, 0, 0, 0);

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArcRect = new RectF();
    private final RectF mShadowRect = new RectF();
    private int mColor;
    private int mSpeed;
    private float mWidth;
    private int mShadowPosition;
    /**
     * Start angles of the two 90-degree arcs. They begin 180 degrees apart and both advance by the
     * same speed, so they always stay opposite each other.
     */
    private int mTopDegree = 10;
    private int mBottomDegree = 190;
    private boolean mIsStart;

    public RotateLoading(Context context) {
        this(context, null);
    }

    public RotateLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // Missing attributes fall back to white, a step of 10 degrees per frame, a width of 4 dp
        // and a shadow offset of 2 px.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RotateLoading);
        mColor = a.getColor(R.styleable.RotateLoading_loading_color, DEFAULT_COLOR);
        mSpeed = a.getInt(R.styleable.RotateLoading_loading_speed, 10);
        mWidth = a.getDimension(R.styleable.RotateLoading_loading_width, 4 * density);
        mShadowPosition = a.getInt(R.styleable.RotateLoading_shadow_position, 2);
        a.recycle();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(mWidth);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The stroke is centred on the rectangle's edge, so insetting by the full stroke width
        // keeps the round-capped stroke inside the view bounds.
        mArcRect.set(mWidth, mWidth, w - mWidth, h - mWidth);
        mShadowRect.set(mArcRect);
        mShadowRect.offset(0, mShadowPosition);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!mIsStart) {
            return;
        }
        mPaint.setColor(SHADOW_COLOR);
        // The shadow is painted first so the coloured arcs are drawn over it.
        canvas.drawArc(mShadowRect, mTopDegree, 90, false, mPaint);
        canvas.drawArc(mShadowRect, mBottomDegree, 90, false, mPaint);
        mPaint.setColor(mColor);
        canvas.drawArc(mArcRect, mTopDegree, 90, false, mPaint);
        canvas.drawArc(mArcRect, mBottomDegree, 90, false, mPaint);
        // The modulo keeps angles in 0..359; for example, with speed 10 an arc at 350 moves to 0.
        mTopDegree = (mTopDegree + mSpeed) % 360;
        mBottomDegree = (mBottomDegree + mSpeed) % 360;
        // Requests the next frame. Once stop clears mIsStart, the early return above ends the
        // loop.
        postInvalidateOnAnimation();
    }

    public void start() {
        mIsStart = true;
        invalidate();
    }

    public void stop() {
        mIsStart = false;
        invalidate();
    }

    public boolean isStart() {
        return mIsStart;
    }
}
