/*
 * Records the start and end timestamps of SDK initialization stages in static fields. Each end
 * call reports the elapsed milliseconds, as a string with a stage mark, through
 * SDKReporterUtils.initExpandTime. Each start setter must run before its matching end setter: a
 * start that was never set stays 0, so the reported value becomes the raw end timestamp. The
 * application start time also anchors the first-resume and init-finish figures.
 */
package com.q1.sdk.report;

import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.constants.Q1Object;

public class SDKInitTimeManager extends Q1Object.Q1InitObject {

    private static long providerStartTime;
    private static long providerEndTime;
    private static long applicationStartTime;
    private static long applicationEndTime;
    private static long activityStartTime;
    private static long activityEndTime;
    private static long onResumeStartTime;

    /**
     * 记录provider初始化开始时间  和 结束时间
     */
    public static void setProviderStartTime(long providerStartTime) {
        SDKInitTimeManager.providerStartTime = providerStartTime;
    }

    /**
     * Reports end minus start with mark "provider"; start 1000 and end 1250 give "250". Only this
     * stage also writes a warning log.
     */
    public static void setProviderEndTime(long providerEndTime) {
        SDKInitTimeManager.providerEndTime = providerEndTime;
        String timeExpand = String.valueOf(providerEndTime - providerStartTime);
        String phone_plat = PlatformConstants.Default.getPlatformTag();
        String mark = "provider";
        SDKLogger.w("埋点日志上报：sdkInitEnd，provider  "+timeExpand);
        SDKReporterUtils.initExpandTime(phone_plat, FunctionConstants.SDK.getFunctionTag(), timeExpand, mark);
    }

    /**
     * 记录Application初始化开始时间  和 结束时间
     */
    public static void setApplicationStartTime(long applicationStartTime) {
        SDKInitTimeManager.applicationStartTime = applicationStartTime;
    }

    public static void setApplicationEndTime(long applicationEndTime) {
        SDKInitTimeManager.applicationEndTime = applicationEndTime;
        String timeExpand = String.valueOf(applicationEndTime - applicationStartTime);
        String phone_plat = PlatformConstants.Default.getPlatformTag();
        String mark = "application";
        SDKReporterUtils.initExpandTime(phone_plat, FunctionConstants.SDK.getFunctionTag(), timeExpand, mark);
    }

    /**
     * 记录onResume初始化开始时间（只记录第一次）
     */
    public static void setOnResumeStartTime(long onResumeStartTime) {
        // Only the first call with a positive value latches. A call with 0 or a negative value
        // leaves the field at 0, so a later call reports again.
        if (SDKInitTimeManager.onResumeStartTime > 0) {
            return;
        }

        SDKInitTimeManager.onResumeStartTime = onResumeStartTime;

        // The reported time ignores the argument and is the current clock minus the application
        // start. Application start 1000 and now 3500 give "2500" with mark "application_onResume".
        String timeExpand = String.valueOf(System.currentTimeMillis() - applicationStartTime);
        String phone_plat = PlatformConstants.Default.getPlatformTag();
        String mark = "application_onResume";
        SDKReporterUtils.initExpandTime(phone_plat, FunctionConstants.SDK.getFunctionTag(), timeExpand, mark);
    }


    /**
     * 记录Activity初始化开始时间  和 结束时间
     */
    public static void setActivityStartTime(long activityStartTime) {
        SDKInitTimeManager.activityStartTime = activityStartTime;
    }

    /**
     * Sends two events from one call: "activity" for this stage's own duration, and "init_finish"
     * measured from the application start. Application start 1000, activity start 2000 and end
     * 2600 give "600" and "1600".
     */
    public static void setActivityEndTime(long activityEndTime) {
        SDKInitTimeManager.activityEndTime = activityEndTime;
        String timeExpand = String.valueOf(activityEndTime - activityStartTime);
        String phone_plat = PlatformConstants.Default.getPlatformTag();

        String mark = "activity";
        SDKReporterUtils.initExpandTime(phone_plat, FunctionConstants.SDK.getFunctionTag(), timeExpand, mark);

        String finishTimeExpand = String.valueOf(activityEndTime - applicationStartTime);
        String finishMark = "init_finish";
        SDKReporterUtils.initExpandTime(phone_plat, FunctionConstants.SDK.getFunctionTag(), finishTimeExpand, finishMark);
    }
}
