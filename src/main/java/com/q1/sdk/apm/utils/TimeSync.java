/*
 * Keeps an NTP-style estimate of server time. startSync posts a main-thread task that hands the
 * HTTP request to a thread pool and reschedules itself every hour. A successful response stores
 * the server time, adjusted by the request's round trip, together with an elapsedRealtime anchor.
 * currentTimeMillis then adds the time elapsed since that anchor, and until the first success it
 * returns the device clock.
 */
package com.q1.sdk.apm.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.q1.common.net.callback.BaseResponseCallback;
import com.q1.common.util.HttpUtils;
import com.q1.sdk.apm.bean.Message;
import com.q1.sdk.apm.bean.TimeSyncResp;
import com.q1.sdk.apm.log.ApmTag;
import com.q1.sdk.apm.log.LogUtils;
import com.q1.sdk.apm.message.MsgPublisher;
import com.q1.sdk.apm.network.Router;

/**
 * 服务器时间同步
 * 类似NTP获取时间的思路
 */
public class TimeSync {

    /**
     * Starts as the device clock at class load and is replaced only on a successful sync.
     * lastServerTime returns it as stored, without advancing it.
     */
    private static long mServerTime = System.currentTimeMillis();

    private static long mElapsedRealtime;
    private static boolean syncSuccess = false;

    public static long lastServerTime() {
        return mServerTime;
    }

    private static Handler handler = new Handler(Looper.getMainLooper());
    private static Runnable updateTimeFormServer = new Runnable() {
        @Override
        public void run() {
            FixedThreadPool.getInstance().execute(mSyncTimeRunnable);
            // Reposts itself after 3,600,000 ms (one hour), so syncing repeats until the callback
            // is removed.
            handler.postDelayed(updateTimeFormServer, 1000 * 60 * 60);
        }
    };

    private static Runnable mSyncTimeRunnable = new Runnable() {
        @Override
        public void run() {
            String url = Router.makeUrl(Router.Cmd.MSyncTime);
            // Monotonic start mark. elapsedRealtime is unaffected by the user changing the wall
            // clock.
            final long connectStartTime = SystemClock.elapsedRealtime();
            HttpUtils.get(url, null, new BaseResponseCallback<TimeSyncResp>() {
                @Override
                public void onSuccess(TimeSyncResp response) {
                    if (null == response) {
                        LogUtils.w(ApmTag.Q1_APM, "mSyncTimeRunnable, onSuccess(): null == resp");
                        return;
                    }

                    LogUtils.d(ApmTag.Q1_APM, "onSuccess: " + response.toString());
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    // Server seconds become milliseconds plus the whole round trip: result
                    // 1,700,000,000 with a 300 ms request gives 1,700,000,000,300.
                    mServerTime = response.result * 1000L + (elapsedRealtime - connectStartTime);
                    mElapsedRealtime = SystemClock.elapsedRealtime();
                    syncSuccess = true;
                    MsgPublisher.get().with(MsgPublisher.Module.ORDINARY)
                        .publishMsg(new Message(Message.Type.TIME_SYNC, "时间同步完成"));
                }

                @Override
                public void onFailure(int errorNo, Throwable throwable) {
                    // A failure leaves the stored time and success flag untouched, so
                    // currentTimeMillis keeps using the last good sync or the device clock.
                    LogUtils.d(ApmTag.Q1_APM, "onFailure: " + throwable.getMessage());
                    MsgPublisher.get().with(MsgPublisher.Module.ORDINARY)
                        .publishMsg(
                            new Message(Message.Type.TIME_SYNC, "时间同步失败 throwable：" + throwable
                                .getMessage()));
                }
            });
        }
    };

    public static void startSync() {
        // Removing the callback first keeps repeated startSync calls from running several hourly
        // loops at once.
        handler.removeCallbacks(updateTimeFormServer);
        handler.post(updateTimeFormServer);
    }

    public static long currentTimeMillis() {
        if (syncSuccess) {
            // Example: anchored at elapsedRealtime 50,000 with server time T, a call at 80,000
            // returns T + 30,000.
            return mServerTime + (SystemClock.elapsedRealtime() - mElapsedRealtime);
        }
        return System.currentTimeMillis();
    }
}
