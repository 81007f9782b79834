/*
 * Wraps a VelocityTracker. Feed each event with acquireVelocityTracker, call
 * computeCurrentVelocity before reading the x and y speeds, and release when the gesture ends.
 */
package com.q1.sdk.plugins.platform.unbind.ui.floatview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

/**
 * Tracks the speed of a touch gesture (pixels per second), bounded by the system's fling limits.
 */
public class MotionVelocityUtil {
    private final int mMaxVelocity;
    private final int mMinVelocity;
    private VelocityTracker mVelocityTracker;

    public MotionVelocityUtil(Context context) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mMaxVelocity = configuration.getScaledMaximumFlingVelocity();
        mMinVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    public void acquireVelocityTracker(MotionEvent event) {
        if (mVelocityTracker == null) {
            // Obtained lazily on the first event of a gesture and reused until release.
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
    }

    public void computeCurrentVelocity() {
        // Units of 1000 give pixels per second, and each axis is capped at the system's maximum
        // fling speed.
        mVelocityTracker.computeCurrentVelocity(1000, mMaxVelocity);
    }

    public float getXVelocity() {
        return mVelocityTracker.getXVelocity();
    }

    public float getYVelocity() {
        return mVelocityTracker.getYVelocity();
    }

    public void releaseVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            // Nulling the field makes the next acquire obtain a fresh tracker instead of touching
            // a recycled one.
            mVelocityTracker = null;
        }
    }

    public int getMinVelocity() {
        return mMinVelocity;
    }
}
