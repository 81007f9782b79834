/*
 * Runs a task periodically on the main thread's looper. start posts it after interval seconds,
 * each run reposts itself, and stop clears everything pending on the handler.
 */
package com.q1.common.reporter;

import android.os.Handler;
import android.os.Looper;

import com.q1.common.logsys.entity.Q1Tag;
import com.q1.common.util.CommLogUtils;

public class RetryTask {

    private int interval;
    private Handler handler;
    private Runnable runnable;

    public RetryTask(int interval, Runnable runnable) {
        this.interval = interval;
        this.runnable = runnable;
        handler = new Handler(Looper.getMainLooper());
    }

    public void start() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // An exception from the task is logged and swallowed, so the repost below still
                // happens and the timer keeps running.
                try {
                    runnable.run();
                } catch (Exception e) {
                    CommLogUtils.e(Q1Tag.Q1_REPORT, "重试任务执行异常, " + e.getMessage());
                }
                handler.postDelayed(this, interval * 1000);
            }
        }, interval * 1000);
    }

    public void stop() {
        // Removing every callback on this handler cancels all chains that start has posted.
        handler.removeCallbacksAndMessages(null);
    }
}
