/*
 * Counts foreground app seconds and logged-in role seconds, and reports each one after every 300
 * counted seconds. The singleton's constructor starts one background loop on the IO pool. While
 * onResume is in effect, each pass adds 2 s to the app counter and, with a role logged in, also to
 * the game counter and a lifetime total. Reaching the threshold sends onlineTime or sdkUpdate and
 * resets that counter, and onPause sends both early. Role login and logout turn game counting on
 * and off, and the report methods lock the instance.
 */
package com.q1.sdk.report.heart;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.q1.common.logsys.Q1Logger;
import com.q1.common.logsys.entity.Q1Tag;
import com.q1.common.logsys.entity.ReportFrom;
import com.q1.common.thread.wheel.ThreadPoolSchedulerDef;
import com.q1.common.thread.wheel.ThreadPoolType;
import com.q1.sdk.common.constants.Q1Object;
import com.q1.sdk.common.sdk.LifecycleInterface;
import com.q1.sdk.common.service.CacheFactory;
import com.q1.sdk.report.ReportApi;
import com.q1.sdk.report.constants.EventEnums;
import com.q1.sdk.report.data.BaseReportData;
import com.q1.sdk.report.data.GameDataManager;
import com.q1.sdk.report.dns.DnsHelper;
import com.q1.sdk.report.repository.DnsRepository;

public class OnlineTimeManager extends Q1Object.Q1ReportObject implements LifecycleInterface, Runnable {

    public static final String TAG = "OnlineTimeManager";

    /**
     * Role seconds since the last onlineTime attempt; set to zero on login, on logout and on every
     * attempt that passes the zero check.
     */
    private volatile long mGameOnlineTime = 0L;
    private volatile long mAppTimeSinceLastUpdate = 0L;

    /**
     * One threshold for both counters: 300 s, reached after 150 passes of 2 s each.
     */
    private final long mHeartbeatTime = 5 * 60L; // s
    /**
     * False until onResume is first called, so nothing is counted before then.
     */
    private volatile boolean mResume = false;
    private volatile boolean isRunning = false;
    private volatile boolean mRoleLoggedIn = false;
    /**
     * Only ever increased in this class; sending a report does not reset it.
     */
    private volatile long mGameOnlineTimeGrandTotal = 0L; // 游戏在线总时长

    /**
     * Class initialization of this holder builds the instance, and so starts the loop, on the
     * first getInstance call.
     */
    private static final class OnlineTimeManagerImplHandler {
        private static final OnlineTimeManager ONLINE_TIME_MANAGER = new OnlineTimeManager();
    }

    private OnlineTimeManager() {
        this.start();
    }

    public static OnlineTimeManager getInstance() {
        return OnlineTimeManagerImplHandler.ONLINE_TIME_MANAGER;
    }

    /**
     * A repeated login is ignored so that a running session's counter is not set back to zero.
     */
    public synchronized void onRoleLogin() {
        if (mRoleLoggedIn) {
            SDKLogger.w("onRoleLogin: role already logged in, skip");
            return;
        }
        mRoleLoggedIn = true;
        mGameOnlineTime = 0L;
    }

    public synchronized void onRoleLogout() {
        if (!mRoleLoggedIn) {
            SDKLogger.w("onRoleLogout: role not logged in, skip");
            return;
        }
        // Reporting has to come before the reset, or the seconds since the last heartbeat would be
        // lost.
        reportOnlineTimeOnly();
        mRoleLoggedIn = false;
        mGameOnlineTime = 0L;
    }

    public void start() {
        if (isRunning) {
            return;
        }
        synchronized (this) {
            // Checked again under the lock so that concurrent callers submit at most one loop.
            if (isRunning) {
                return;
            }
            isRunning = true;
            ThreadPoolSchedulerDef.getInstance().getPoolService().threadPool(ThreadPoolType.IO).run(this);
        }
    }

    @Override
    public void onResume() {
        mResume = true;
    }

    @Override
    public void onPause() {
        mResume = false;
        // Partial intervals under 300 s are sent when the app pauses; online time is sent only
        // while a role is logged in.
        if (mRoleLoggedIn) {
            reportOnlineTimeOnly();
        }
        reportSdkUpdate();
    }

    @Override
    public void run() {
        // Each pass is counted as workTime seconds; time spent reporting within a pass is not
        // added.
        long workTime = 2L;
        while (true) {
            // Any Exception in a pass, including an interrupted sleep, is caught and the loop
            // carries on.
            try {
                if (!mResume) {
                    Thread.sleep(1000L);
                    continue;
                }
                mAppTimeSinceLastUpdate += workTime;
                if (mRoleLoggedIn) {
                    mGameOnlineTime += workTime;
                    mGameOnlineTimeGrandTotal += workTime;
                }
                // Example: 150 logged-in passes bring mGameOnlineTime to 300, which meets the
                // threshold; the report then resets it to 0.
                if (mRoleLoggedIn && mGameOnlineTime >= mHeartbeatTime) {
                    reportOnlineTimeOnly();
                }
                if (mAppTimeSinceLastUpdate >= mHeartbeatTime) {
                    reportSdkUpdate();
                }
                Thread.sleep(1000L * workTime);
            } catch (Exception e) {
            }
        }
    }

    private synchronized void reportOnlineTimeOnly() {
        // Nothing to send, e.g. a logout right after a heartbeat; the counter is left as it is.
        if (mGameOnlineTime == 0) {
            SDKLogger.w("上报onlineTime事件的GameOnline为0，不进行上报");
            return;
        }
        if (TextUtils.isEmpty(GameDataManager.getInstance().getRoleId())) {
            // 角色id为空，打印不上报，下次重新累积
            SDKLogger.w("上报onlineTime事件时角色id为空，不进行上报");
            mGameOnlineTime = 0L;
            return;
        }
        BaseReportData onlineTimeBaseReportData = new BaseReportData();
        onlineTimeBaseReportData.put("GameOnline", mGameOnlineTime);
        ReportApi.onlineTime(onlineTimeBaseReportData);
        mGameOnlineTime = 0L;
    }

    private synchronized void reportSdkUpdate() {
        // Sends DnsRepository's request counters as an sdkUpdate event, then starts a new app
        // interval.
        Q1Logger.builder(ReportFrom.FROM_SDK, Q1Tag.Q1_DEVICE)
                .action(EventEnums.sdkUpdate.getEventName())
                .params("dns_type", DnsHelper.getDnsType())
                .params("dns_request", CacheFactory.obtainRepository(DnsRepository.class).getRequest())
                .params("dns_system_request", CacheFactory.obtainRepository(DnsRepository.class).getSystemRequest())
                .params("dns_system_request_failed", CacheFactory.obtainRepository(DnsRepository.class).getSystemRequestFailed())
                .params("dns_custom_request", CacheFactory.obtainRepository(DnsRepository.class).getCustomRequest())
                .params("dns_custom_request_success", CacheFactory.obtainRepository(DnsRepository.class).getCustomRequestSuccess())
                .params("dns_custom_request_failed", CacheFactory.obtainRepository(DnsRepository.class).getCustomRequestFailed())
                .target(EventEnums.sdkUpdate.reportTargets())
                .track();
        mAppTimeSinceLastUpdate = 0L;
    }

    public long getGameOnlineTimeTotal() {
        return mGameOnlineTimeGrandTotal;
    }

    /**
     * The lifecycle callbacks from here on are empty; only onResume and onPause drive the timer.
     */
    @Override
    public void onCreate(Bundle bundle) {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }
}
