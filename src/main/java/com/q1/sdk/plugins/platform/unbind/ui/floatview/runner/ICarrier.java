/*
 * Abstracts what ScrollRunner and OnceRunnable drive: posting actions on the UI thread and
 * receiving scroll steps.
 */
package com.q1.sdk.plugins.platform.unbind.ui.floatview.runner;

import android.content.Context;

/**
 * What the runners move and post on; a View supplies the posting members itself.
 */
public interface ICarrier {

    /**
     * Supplies the context ScrollRunner builds its Scroller with.
     */
    Context getContext();

    /**
     * Runs the action at the next animation frame.
     */
    void postOnAnimation(Runnable action);

    /**
     * The return value tells OnceRunnable whether the action was queued.
     */
    boolean postDelayed(Runnable action, long delayMillis);

    boolean removeCallbacks(Runnable action);

    /**
     * One step of a scroll: the offsets went from (startX, startY) to (dx, dy).
     */
    void onMove(int startX, int startY, int dx, int dy);

    /**
     * The scroll has ended.
     */
    void onDone();
}
