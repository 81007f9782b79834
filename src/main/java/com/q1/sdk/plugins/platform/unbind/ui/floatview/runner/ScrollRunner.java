/*
 * Drives a linear Scroller from offset (0, 0) and reports each frame's step to the carrier until
 * the scroll ends.
 */
package com.q1.sdk.plugins.platform.unbind.ui.floatview.runner;

import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

/**
 * Moves its carrier by (dx, dy) over a duration, one step an animation frame, then tells it it is
 * done.
 */
public class ScrollRunner implements Runnable {
    private final ICarrier mCarrier;
    private final Scroller mScroller;
    private int mLastX;
    private int mLastY;

    public ScrollRunner(ICarrier carrier) {
        mCarrier = carrier;
        mScroller = new Scroller(carrier.getContext(), new LinearInterpolator());
    }

    public void start(int dx, int dy, int duration) {
        mLastX = 0;
        mLastY = 0;
        mScroller.startScroll(0, 0, dx, dy, duration);
        // Dropping a pending frame keeps a restart from running two frame chains at once.
        mCarrier.removeCallbacks(this);
        mCarrier.postOnAnimation(this);
    }

    public boolean isRunning() {
        return !mScroller.isFinished();
    }

    @Override
    public void run() {
        if (mScroller.computeScrollOffset()) {
            int x = mScroller.getCurrX();
            int y = mScroller.getCurrY();
            // Passes the previous and current offsets: frames at x 40 and then 100 of a 100-pixel
            // scroll give (0, 0, 40, 0) then (40, 0, 100, 0).
            mCarrier.onMove(mLastX, mLastY, x, y);
            mLastX = x;
            mLastY = y;
            mCarrier.postOnAnimation(this);
        } else {
            // Reached once, on the first frame after the scroll finishes, and no further frame is
            // posted.
            mCarrier.onDone();
        }
    }
}
