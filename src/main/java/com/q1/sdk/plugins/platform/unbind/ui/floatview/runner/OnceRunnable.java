/*
 * Keeps at most one pending delayed post: postDelaySelf does nothing while one is queued, and
 * removeSelf cancels it.
 */
package com.q1.sdk.plugins.platform.unbind.ui.floatview.runner;

/**
 * A delayed action that is pending at most once on its carrier.
 */
public abstract class OnceRunnable implements Runnable {
    private boolean mScheduled;

    @Override
    public final void run() {
        // Cleared before onRun, so onRun may post itself again.
        mScheduled = false;
        onRun();
    }

    public abstract void onRun();

    public void postDelaySelf(ICarrier carrier, long delay) {
        if (!mScheduled) {
            // Stays false if the post failed, so a later call can try again.
            mScheduled = carrier.postDelayed(this, delay);
        }
    }

    public void removeSelf(ICarrier carrier) {
        mScheduled = false;
        carrier.removeCallbacks(this);
    }
}
