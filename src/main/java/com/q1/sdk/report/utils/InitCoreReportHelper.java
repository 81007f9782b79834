/*
 * A singleton turns app and activity lifecycle callbacks into tracked events. Each event's
 * parameters are built with ParamsHelper and passed to SDKReporterUtils.track together with
 * getTag(). Two public timestamps live on the shared instance: reportOnAppCreate stamps
 * onAppCreateTimeTag, and the first focused window stamps lifecycleWindowFocusTimeTag.
 * reportLifecycleWindowFocus reports the gap between the two, so reportOnAppCreate must run first
 * for the cost to mean elapsed startup time. The install event is sent at most once, gated by the
 * AppRepository start count and a stored install flag. getCurrentProcess separately reads the name
 * and importance of this process and whether it hosts this package.
 */
package com.q1.sdk.report.utils;

import android.app.ActivityManager;
import android.app.ApplicationStartInfo;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;

import com.q1.common.Q1ContextWrapper;
import com.q1.common.util.TimeUtils;
import com.q1.sdk.common.constants.Q1Object;
import com.q1.sdk.common.service.CacheFactory;
import com.q1.sdk.report.ParamsHelper;
import com.q1.sdk.report.SDKReporterUtils;
import com.q1.sdk.report.constants.EventEnums;
import com.q1.sdk.report.entity.ProcessEntity;
import com.q1.sdk.report.repository.AppRepository;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class InitCoreReportHelper extends Q1Object.Q1ReportObject{

    /**
     * volatile is what makes the double-checked locking in sharedInstance work, because another
     * thread reading a non-null value is guaranteed to see a fully constructed object.
     */
    private static volatile InitCoreReportHelper sInstance = null;

    public static InitCoreReportHelper sharedInstance() {
        //双重检查加锁，保证并发安全
        if (sInstance == null) {
            synchronized (InitCoreReportHelper.class) {
                // Two threads can both pass the outer null test, and this second test inside the
                // lock stops each of them from creating its own instance.
                if (sInstance == null) {
                    sInstance = new InitCoreReportHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * A value of 0 means reportOnAppCreate has not run yet. Callers reach this field through
     * sharedInstance(), not through a particular object.
     */
    public long onAppCreateTimeTag = 0;// onAppCreate 上报的时间
    /**
     * It is set only while still 0, so it keeps the time of the first focus gain and later focus
     * changes never move it.
     */
    public long lifecycleWindowFocusTimeTag = 0;//首次获取焦点

    //应用初始化启动数据
    public void reportOnAppInstall(long installTime, long lastUpdateTime,long startTime,long intervalTime){
        // A start count above 1 means the app has launched before, and this case is treated as an
        // existing user updating rather than a fresh install.
        if(CacheFactory.obtainRepository(AppRepository.class).getStartCount() > 1){
            SDKLogger.i("初始化的全生命周期流程上报-->老用户更新SDK，非首次安装，不上报");
            return;
        }
        if(CacheFactory.obtainRepository(AppRepository.class).getAppInstallState()){
            SDKLogger.i("初始化的全生命周期流程上报-->应用首次安装已经上报过了");
            return;
        }
        // The flag is written before the event is tracked, so the install event is attempted once
        // per stored state even if tracking then throws.
        CacheFactory.obtainRepository(AppRepository.class).setAppInstallState(true);
        SDKLogger.i("installTime = " + installTime + " lastUpdateTime = " + lastUpdateTime + " startTime = " + startTime + " intervalTime = " + intervalTime);

        String installTimeStr = TimeUtils.format(installTime);
        String lastUpdateTimeStr = TimeUtils.format(lastUpdateTime);
        String startTimeStr =TimeUtils.format(startTime);

        SDKLogger.i("初始化的全生命周期流程上报-->reportOnAppInstall");
        // interval_time is sent in seconds as a float; for example, intervalTime 2500 becomes 2.5.
        SDKReporterUtils.track(EventEnums.onAppInstall, ParamsHelper.createParams()
                        .put("install_time", installTimeStr)
                        .put("update_time", lastUpdateTimeStr)
                        .put("activate_time", startTimeStr)
                        .put("interval_time", intervalTime/1000f)// 毫秒转换为秒
                        .build()
                , getTag());
    }

    public void reportOnAppCreate(){
        // The timestamp is stored on the shared instance so that reportLifecycleWindowFocus can
        // subtract it later.
        sharedInstance().onAppCreateTimeTag = System.currentTimeMillis();
        boolean isRunning = ReportAppUtils.isRunningForeground();
        int processState = ReportAppUtils.getProcessState();
        SDKLogger.i("初始化的全生命周期流程上报-->reportOnAppCreate");
        // ApplicationStartInfo and getHistoricalProcessStartReasons need this API level, so older
        // devices send only is_running and process_state.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            List<ApplicationStartInfo> applicationStartInfos =
                    Q1ContextWrapper.getContext().getSystemService(ActivityManager.class).getHistoricalProcessStartReasons(1);
            for(ApplicationStartInfo info:applicationStartInfos){
                String intent="";
                // A start record with no intent is sent as an empty string rather than null.
                if(info.getIntent()!=null){
                    intent=info.getIntent().toString();
                }
                SDKReporterUtils.track(EventEnums.onAppCreate, ParamsHelper.createParams()
                                .put("is_running", isRunning)
                                .put("process_state", processState)
                                .put("intent",intent)
                                .put("launchMode", info.getLaunchMode())
                                .put("reason", info.getReason())
                                .put("startType", info.getStartType())
                                .put("startupState", info.getStartupState())
                                .put("startupTimestamps", info.getStartupTimestamps().toString())
                                .put("wasForceStopped", info.wasForceStopped())
                                .build()
                        , getTag());
            }
        }else{
            SDKReporterUtils.track(EventEnums.onAppCreate, ParamsHelper.createParams()
                            .put("is_running", isRunning)
                            .put("process_state", processState)
                            .build()
                    , getTag());
        }

    }

    public void reportOnAppAttachBaseContext(){
        SDKLogger.i("初始化的全生命周期流程上报-->reportOnAppAttachBaseContext");
        SDKReporterUtils.track(EventEnums.onAppAttachBaseContext, getTag());
    }

    public void reportOnConfigurationChanged(Configuration newConfig){
        // 适配安卓 24 及以上多语言切换
        LocaleList locales = newConfig.getLocales();
        // When there is no locale, nothing is reported, and that includes the screen size and dpi.
        if(locales == null || locales.size() <=0){
            return;
        }
        // Only the first, primary locale is reported, as a BCP 47 tag such as "en-US".
        Locale locale = newConfig.getLocales().get(0);
        int screenWidth = newConfig.screenWidthDp;
        int screenHeight = newConfig.screenHeightDp;
        // dpi comes from the current context's display metrics, not from newConfig, and is turned
        // into a string to fit the overload.
        int dpi = Q1ContextWrapper.getContext().getResources().getDisplayMetrics().densityDpi;
        reportOnConfigurationChanged(locale.toLanguageTag(),screenWidth,screenHeight,String.valueOf(dpi));
    }
    /**
     * Takes values that have already been derived, so callers that hold no Configuration can
     * report directly.
     */
    public void reportOnConfigurationChanged(String locale, int screenWidth, int screenHeight, String dpi){
        SDKLogger.i("初始化的全生命周期流程上报-->reportOnConfigurationChanged");
        SDKReporterUtils.track(EventEnums.onConfigurationChanged, ParamsHelper.createParams()
                        .put("locale", locale)
                        .put("screen_width", screenWidth)
                        .put("screen_height", screenHeight)
                        .put("dpi", dpi)
                        .build()
                , getTag());
    }
    public void reportLifecycleOnCreate(int startNum, boolean saveInstanceState, boolean isMain){
        SDKLogger.i("初始化的全生命周期流程上报-->reportLifecycleOnCreate");
        SDKReporterUtils.track(EventEnums.lifecycleOnCreate, ParamsHelper.createParams()
                        .put("start_count", startNum)
                        .put("instance_state", saveInstanceState)
                        .put("is_main_activity", isMain)
                        .build()
                , getTag());
    }
    public void reportLifecycleOnStart(){
        SDKLogger.i("初始化的全生命周期流程上报-->reportLifecycleOnStart");
        SDKReporterUtils.track(EventEnums.lifecycleOnStart, getTag());
    }
    public void reportLifecycleOnResume(boolean isMain){
        SDKLogger.i("初始化的全生命周期流程上报-->reportLifecycleOnResume");
        SDKReporterUtils.track(EventEnums.lifecycleOnResume, ParamsHelper.createParams()
                        .put("is_main_activity", isMain)
                        .build()
                , getTag());
    }
    public void reportLifecycleOnPause(boolean isMain){
        SDKLogger.i("初始化的全生命周期流程上报-->reportLifecycleOnPause");
        SDKReporterUtils.track(EventEnums.lifecycleOnPause, ParamsHelper.createParams()
                        .put("is_main_activity", isMain)
                        .build()
                , getTag());
    }
    public void reportLifecycleOnStop(){
        SDKLogger.i("初始化的全生命周期流程上报-->reportLifecycleStop");
        SDKReporterUtils.track(EventEnums.lifecycleStop, getTag());
    }
    public void reportLifecycleOnDestroy(){
        SDKLogger.i("初始化的全生命周期流程上报-->reportLifecycleDestroy");
        SDKReporterUtils.track(EventEnums.lifecycleDestroy, getTag());
    }
    public void reportLifecycleOnRestart(){
        SDKLogger.i("初始化的全生命周期流程上报-->reportLifecycleRestart");
        SDKReporterUtils.track(EventEnums.lifecycleRestart, getTag());
    }

    public void reportLifecycleWindowFocus(boolean hasFocus){
        // Only a focus gain can stamp the time, and only the first one does; a focus loss leaves
        // the tag untouched.
        if(hasFocus && sharedInstance().lifecycleWindowFocusTimeTag == 0){
            sharedInstance().lifecycleWindowFocusTimeTag = System.currentTimeMillis();
        }
        // For example, onAppCreate at 1000 and first focus at 1800 give a cost of 800 ms. Every
        // later call reports the same 800, and before any focus the tag is 0, so cost equals minus
        // onAppCreateTimeTag.
        long cost = sharedInstance().lifecycleWindowFocusTimeTag - sharedInstance().onAppCreateTimeTag;
        sharedInstance().reportLifecycleWindowFocus(hasFocus, cost);
    }

    public void reportLifecycleWindowFocus(boolean hasFocus,long cost){
        SDKLogger.i("初始化的全生命周期流程上报-->reportLifecycleWindowFocus");
        SDKReporterUtils.track(EventEnums.lifecycleWindowFocus, ParamsHelper.createParams()
                        .put("has_focus", hasFocus)
                        .put("cost", cost)
                        .build()
                , getTag());
    }

    /**
     * Only the request and result codes go into the event parameters.
     */
    public void reportLifecycleActivityResult(int requestCode, int resultCode, Object data){
        SDKLogger.i("初始化的全生命周期流程上报-->reportLifecycleActivityResult");
        SDKReporterUtils.track(EventEnums.lifecycleActivityResult, ParamsHelper.createParams()
                        .put("request_code", requestCode)
                        .put("code", resultCode)
                        .build()
                , getTag());
    }

    public void reportLifecycleNewIntent(){
        SDKLogger.i("初始化的全生命周期流程上报-->reportLifecycleNewIntent");
        SDKReporterUtils.track(EventEnums.lifecycleNewIntent, getTag());
    }

    /**
     * Scans the running processes for this pid. isRunning becomes true only when that process's
     * package list contains this app's package. With no match the result is "", false and 0.
     */
    public ProcessEntity getCurrentProcess(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        String processName = "";
        int importance = 0;
        boolean isRunning = false;
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo process : runningAppProcesses) {
            if (process.pid == pid) {
                List<String> pkgList = Arrays.asList(process.pkgList);
                if (pkgList.contains(context.getPackageName())) {
                    isRunning = true;
                }
                importance = process.importance;
                processName = process.processName;
            }
        }
        return new ProcessEntity(processName,isRunning,importance);
    }
}
