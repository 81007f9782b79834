/*
 * Feeds the main thread's frame times into a BlockChecker. start() builds the checker and, on the
 * main looper, registers a Choreographer callback that passes each frame time on and re-registers
 * itself 52 ms later. stop() clears started, so the chain ends after its next run, and quits the
 * checker's log thread. reStart() starts again with a fresh checker one second later.
 */
package com.q1.sdk.apm.block;

import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import com.q1.sdk.apm.config.GlobalConfig;
import com.q1.sdk.apm.log.ApmTag;
import com.q1.sdk.apm.log.LogUtils;
import com.q1.sdk.apm.report.BcReporterHelper;

/**
 * 卡顿监听
 */

public class BlockListener {

    private static boolean started = false;
    private static BlockChecker mBlockChecker;

    /**
     * 开始上报，开启卡顿监听
     */
    public static void start() {
        if (started) return;

        LogUtils.d(ApmTag.Q1_APM_BLOCK, "BlockListener, start() 开始上报，开启卡顿监听");

        BcReporterHelper.startBlockListening();
        started = true;
        mBlockChecker = new BlockChecker();
        // Choreographer.getInstance() returns the calling thread's instance, so the callback is
        // registered from the main looper to observe main-thread frames.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Choreographer.getInstance().postFrameCallback(new Choreographer.FrameCallback() {
                    @Override
                    public void doFrame(long frameTimeNanos) {
                        // When openBlocked is false the callback is not re-posted, so sampling
                        // stops until start() runs again after a stop. Frames are sampled about
                        // every 52 ms, not every frame.
                        if (GlobalConfig.getConfigBean().openBlocked) {
                            mBlockChecker.addElement(frameTimeNanos);
                            if (started) {
                                Choreographer.getInstance().postFrameCallbackDelayed(this, 52);
                            }
                        }
                    }
                });
            }
        });
    }

    public static boolean stop() {
        // False only before the first start. mBlockChecker is never cleared, so later calls return
        // true.
        if (mBlockChecker == null) return false;

        started = false;
        mBlockChecker.stop();
        return true;
    }

    public static void reStart() {
        if (stop()) {
            // The no-argument Handler binds to the caller's Looper, so reStart must be called on a
            // Looper thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    start();
                }
            }, 1000);
        }
    }
}
