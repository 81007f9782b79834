/*
 * Single entry point that the game calls for SDK startup, Activity and Application lifecycle
 * events, login and pay callback registration, optional platform features, web pages, permissions
 * and asset bytes. Lifecycle calls go into executeLifecycle, which first runs the SDK's own
 * reporting hooks (OnlineTimeManager, LifecycleReport, ReportApi) and then passes the same event
 * to each module from getSDKList. Feature methods ask a FunHandler module for a platform extension
 * through fundPlatformExt, cast it to the matching interface and call it. When the module or
 * extension is missing they return a default or do nothing. The state they share lives outside the
 * class: Q1ContextWrapper holds the main and top activities and the context, and CommonConfig
 * holds the configuration that appInit builds. When an Activity is recreated with saved state and
 * that configuration is gone, onCreate restores it through RestartHelper and stops early.
 */
package com.q1.sdk.business;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.q1.common.Q1ContextWrapper;
import com.q1.sdk.startup.Q1AppInitializer;
import com.q1.common.logsys.Q1Logger;
import com.q1.common.util.PermissionUtils;
import com.q1.common.util.ToastUtils;
import com.q1.sdk.ad.server.callback.OnAttributionChangedListener;
import com.q1.sdk.ad.server.data.AdjustAttribution;
import com.q1.sdk.ad.server.ext.AdjustExt;
import com.q1.sdk.common.app.PermissionConstants;
import com.q1.sdk.common.app.PermissionManagerImp;
import com.q1.sdk.common.app.PermissionsManager;
import com.q1.sdk.common.callback.IQ1Callback;
import com.q1.sdk.common.config.AppParameter;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.config.Configuration;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.constants.Q1Object;
import com.q1.sdk.common.error.init.EventData;
import com.q1.sdk.common.error.init.RestartHelper;
import com.q1.sdk.common.sdk.FunSDK;
import com.q1.sdk.common.sdk.LifecycleName;
import com.q1.sdk.common.sdk.LifecycleParameter;
import com.q1.sdk.common.sdk.PermissionsIpm;
import com.q1.sdk.common.sdk.dynamic.DynamicApi;
import com.q1.sdk.common.sdk.dynamic.DynamicManager;
import com.q1.sdk.common.sdk.dynamic.ExpandCallback;
import com.q1.sdk.common.sdk.dynamic.ExpandData;
import com.q1.sdk.common.service.CacheFactory;
import com.q1.sdk.common.utils.AppUtils;
import com.q1.sdk.common.utils.LaunchActivityUtils;
import com.q1.sdk.common.utils.MetaUtils;
import com.q1.sdk.common.utils.NotificationUtils;
import com.q1.sdk.crash.server.CrashFunSDKModule;
import com.q1.sdk.customer.server.CustomerSDKFunModule;
import com.q1.sdk.expand.server.ExpandFunSDKModule;
import com.q1.sdk.expand.server.data.ImageStatusResult;
import com.q1.sdk.expand.server.data.ImageUploadResult;
import com.q1.sdk.expand.server.ext.BcUploadExtra;
import com.q1.sdk.expand.server.ext.GoogleExtra;
import com.q1.sdk.login.server.callback.SDKLoginCallback;
import com.q1.sdk.pay.server.callback.SDKPayCallback;
import com.q1.sdk.push.server.PushFunSDKModule;
import com.q1.sdk.push.server.ext.FirebaseExt;
import com.q1.sdk.report.LifecycleReport;
import com.q1.sdk.report.ParamsHelper;
import com.q1.sdk.report.ReportApi;
import com.q1.sdk.report.SDKInitTimeManager;
import com.q1.sdk.report.SDKReporterUtils;
import com.q1.sdk.report.constants.EventEnums;
import com.q1.sdk.report.constants.enums.EventReportEnum;
import com.q1.sdk.report.constants.enums.EventStreamEnum;
import com.q1.sdk.report.data.EventStatusEntity;
import com.q1.sdk.report.dns.DnsHelper;
import com.q1.sdk.report.heart.OnlineTimeManager;
import com.q1.sdk.report.usecase.ReportTraceUseCase;
import com.q1.sdk.report.utils.InitCoreReportHelper;
import com.q1.sdk.report.utils.ReportSpUtils;
import com.q1.sdk.share.server.ShareFunSDKModule;
import com.q1.sdk.united.server.data.ThirdAdReport;
import com.q1.sdk.united.server.data.ThirdGameReport;
import com.q1.sdk.united.server.extinterface.AwLoginExtInterface;
import com.q1.sdk.united.server.extinterface.TwLoginExtInterface;
import com.q1.sdk.united.server.extinterface.YnLoginExtInterface;
import com.q1.sdk.window.WebViewManager;
import com.q1.sdk.window.callback.WebViewCallback;
import com.q1.sdk.window.ui.help.NetWorkHelper;
import com.q1.sdk.window.ui.manager.CommonUIWindow;
import com.q1.sdk.window.ui.manager.UIManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * SDK的统一接口:功能接口，透传接口(仅仅透传给不同的渠道)
 */
public class SDKApi  extends Q1Object.Q1InitObject implements PermissionsIpm,FunSDK {

    private static final String SDK_LOG_TAG = "Q1-SDK-V3";

    /**
     * The private constructor means the one instance comes only from getInstance.
     */
    private SDKApi() {
    }

    /**
     * Holder idiom: the JVM creates OPEN_API when this nested class is first loaded, which happens
     * on the first getInstance call, and class initialisation makes that creation thread-safe
     * without locking.
     */
    private static final class SDKApiHandler {
        private static final SDKApi OPEN_API = new SDKApi();
    }

    /**
     * Delegates to DnsHelper, which takes the domain list and delivers results through
     * expandCallback, not through a return value.
     */
    public  void getDnsServerIp(List<String> domains, ExpandCallback expandCallback  ){
        DnsHelper.getDnsServerIp(domains,expandCallback);
    }

    public static SDKApi getInstance() {
        return SDKApiHandler.OPEN_API;
    }

    /**
     * The order matters here. The start time is taken before any work, initializer discovery runs
     * next, and CommonConfig is built before the log level is read from it. The appInit case is
     * then handled only by the per-module loop in executeLifecycle, because the first switch there
     * has no appInit branch. The end time is taken after every module's appInit, so the recorded
     * span includes module initialisation.
     */
    @Override
    public void appInit(CommonConfig commonConfig, Application application) {
        SDKInitTimeManager.setApplicationStartTime(System.currentTimeMillis());
        Q1AppInitializer.getInstance(application).discoverAndInitialize();
        CommonConfig.BuilderConfig(commonConfig);
        Q1Logger.setLogcatLevel(CommonConfig.getLogLevel());

        executeLifecycle(LifecycleName.appInit, new LifecycleParameter.LifecycleParameterBuilder().config(commonConfig).application(application).build());
        SDKInitTimeManager.setApplicationEndTime(System.currentTimeMillis());

    }

    /**
     * 初始化时如果没有联网，会弹出网络检查弹框
     */
    private void checkNetworkState() {
        // When the manifest flag is set, no network dialog is shown at all, and onCreate continues
        // without checking connectivity.
        if (MetaUtils.closeInitRetry()) {
            SDKLogger.i("The [checkNetworkState] function is not executing. In the manifest file, the value of the meta key Q1_CLOSE_INIT_RETRY is true.");
            return;
        }
        NetWorkHelper.getInstance().checkNetworkState();
    }

    /**
     * 日志缓存文件地址
     *
     * @param context
     * @return 日志的 缓存文件 地址
     */
    private String getLogCachePatch(Context context) {
        // getExternalCacheDir can return null when external storage is unavailable. In that case
        // File(null, "log.cache") behaves like new File("log.cache"), and the method returns that
        // relative name resolved against the process working directory.
        File cacheDir = context.getExternalCacheDir();
        return new File(cacheDir, "log.cache").getAbsolutePath();
    }


    /**
     * 重启；记录重启相关信息
     * 如果创建了新的Activity，则仍然继续执行，
     * @param savedInstanceState
     */
    private boolean checkInit(Bundle savedInstanceState) {

        // RestartHelper is initialised with the main activity, so onCreate must call
        // setMainActivity before this method runs. A non-null EventData means an earlier exit was
        // recorded.
        RestartHelper.getInstance().init(Q1ContextWrapper.getMainActivity());
        EventData eventData = RestartHelper.getInstance().getEventData();
        if (eventData != null) {
           String eventName = eventData.getEventName();
            try {
                // EventEnums.valueOf throws IllegalArgumentException when the recorded name is not
                // an enum constant. The catch only logs a warning, so the restart event below is
                // still tracked.
                SDKReporterUtils.track(EventEnums.valueOf(eventName), ParamsHelper.createParams()
                        .put("exit_time",eventData.getCurrentTime()).build(), getTag());
            } catch (Exception e) {
                Q1Logger.w(eventName+"未定义白名单");
            }
            // The elapsed time is the current time minus the recorded exit time. For example, an
            // exit at 1000 ms followed by this call at 4000 ms reports exit_to_restart_time =
            // 3000.
            SDKReporterUtils.track(EventEnums.restart, ParamsHelper.createParams()
                    .put("exit_to_restart_time",System.currentTimeMillis()-eventData.getCurrentTime()).build(), getTag());
        }
        // A null Bundle means a fresh Activity creation, so setup always proceeds regardless of
        // the restart data.
        if (savedInstanceState == null) {
            return true;
        }
        // The Activity is being recreated with saved state, but the configuration from appInit is
        // gone. The config is rebuilt from RestartHelper's copy and a restart dialog is shown.
        // Returning false makes onCreate stop before any module sees onCreate.
        if (CommonConfig.getCommonConfig() == null) {
            CommonConfig.BuilderConfig(RestartHelper.getInstance().getCommonConfig());
            //重启关键参数丢失
            RestartHelper.getInstance().showRestartDialog();
            return false;
        }
        return true;
    }

    /**
     * 执行生命周期
     * 1. SDK 针对不同的场景 的处理
     * 2. SDK内部 部分模块 针对不同场景 的处理
     */
    private void executeLifecycle(LifecycleName lifecycleName, LifecycleParameter lifecycleParameter) {

        // The first pass runs hooks shared by the whole SDK, and only for the events listed.
        // appInit has no case here, and onAppAttachBaseContext and onAppConfigurationChanged touch
        // only LifecycleReport. For onCreate the order is: start online-time tracking, send the
        // create, open and signature reports, fetch the Google ad id for the top activity, start
        // stay-time reporting, then record the privacy-policy trace event.
        switch (lifecycleName) {
            case onCreate:
                OnlineTimeManager.getInstance().onCreate(lifecycleParameter.getSavedInstanceState());
                ReportApi.onCreateReport();
                ReportApi.openSdk();
                ReportApi.signatureInfoReport();
                SDKAdApi.initGoogleAdId(Q1ContextWrapper.getTopActivity());
                //停留时间上报
                LifecycleReport.getInstance().onCreate(lifecycleParameter.getSavedInstanceState());
                CacheFactory.obtainUseCase(ReportTraceUseCase.class).reportTraceEvent(new EventStatusEntity(EventStreamEnum.PrivacyPolicy.lifecycleOnCreate.name()));
                break;
            case onStart:
                OnlineTimeManager.getInstance().onStart();
                LifecycleReport.getInstance().onStart();
                break;
            case onResume:
                OnlineTimeManager.getInstance().onResume();
                LifecycleReport.getInstance().onResume();
                break;
            case onPause:
                OnlineTimeManager.getInstance().onPause();
                LifecycleReport.getInstance().onPause();
                break;
            case onStop:
                OnlineTimeManager.getInstance().onStop();
                LifecycleReport.getInstance().onStop();
                break;
            case onDestroy:
                OnlineTimeManager.getInstance().onDestroy();
                LifecycleReport.getInstance().onDestroy();
                break;
            case onRestart:
                OnlineTimeManager.getInstance().onRestart();
                LifecycleReport.getInstance().onRestart();
                break;
            case onWindowFocusChanged:
                OnlineTimeManager.getInstance().onWindowFocusChanged(lifecycleParameter.isHasFocus());
                LifecycleReport.getInstance().onWindowFocusChanged(lifecycleParameter.isHasFocus());
                break;
            case onNewIntent:
                OnlineTimeManager.getInstance().onNewIntent(lifecycleParameter.getData());
                LifecycleReport.getInstance().onNewIntent(lifecycleParameter.getData());
                break;
            case onActivityResult:
                OnlineTimeManager.getInstance().onActivityResult(lifecycleParameter.getRequestCode(), lifecycleParameter.getResultCode(), lifecycleParameter.getData());
                LifecycleReport.getInstance().onActivityResult(lifecycleParameter.getRequestCode(), lifecycleParameter.getResultCode(), lifecycleParameter.getData());
                break;
            case onAppAttachBaseContext:
                LifecycleReport.getInstance().onAppAttachBaseContext(lifecycleParameter.getApplication());
                break;
            case onAppConfigurationChanged:
                LifecycleReport.getInstance().onAppConfigurationChanged(lifecycleParameter.getApplication(), lifecycleParameter.getConfiguration());
                break;
        }

        //各个平台执行相应的生命周期，每个平台自己实现
        for (FunSDK item : getSDKList()) {
            switch (lifecycleName) {
                case appInit:
                    item.appInit(lifecycleParameter.getConfig(), lifecycleParameter.getApplication());
                    break;
                case onCreate:
                    // A missing top or main activity is only logged. Modules still receive
                    // onCreate with the saved-state Bundle.
                    Activity activity=Q1ContextWrapper.getTopActivity();
                    Activity main=Q1ContextWrapper.getMainActivity();
                    if (activity==null){
                    SDKLogger.w("onCreate activity null");
                   }
                    if (main==null){
                        SDKLogger.w("onCreate mainActivity null");
                    }
                    item.onCreate(lifecycleParameter.getSavedInstanceState());
                    break;
                case onStart:
                    item.onStart();
                    break;
                case onResume:
                    item.onResume();
                    break;
                case onPause:
                    item.onPause();
                    break;
                case onStop:
                    item.onStop();
                    break;
                case onDestroy:
                    item.onDestroy();
                    break;
                case onRestart:
                    item.onRestart();
                    break;
                case onWindowFocusChanged:
                    item.onWindowFocusChanged(lifecycleParameter.isHasFocus());
                    break;
                case onNewIntent:
                    item.onNewIntent(lifecycleParameter.getData());
                    break;
                case onActivityResult:
                    item.onActivityResult(lifecycleParameter.getRequestCode(), lifecycleParameter.getResultCode(), lifecycleParameter.getData());
                    break;
                case onAppAttachBaseContext:
                    item.onAppAttachBaseContext(lifecycleParameter.getApplication());
                    break;
                case onAppConfigurationChanged:
                    item.onAppConfigurationChanged(lifecycleParameter.getApplication(), lifecycleParameter.getConfiguration());
                    break;
            }
        }
    }


    /**
     * 所有平台
     *
     * @return 平台列表
     */
    private List<FunSDK> getSDKList() {
        // Ad, cmp, login, pay and united modules are added without a null check. Expand, push,
        // share, customer and crash modules are added only when FunHandler returns one. The
        // resulting order sets the order of lifecycle delivery to modules.
        List<FunSDK> funSDKList = new ArrayList<>();
        funSDKList.add(FunHandler.getInstance().getAdSdk());
        funSDKList.add(FunHandler.getInstance().getCmpSdk());

        funSDKList.add(FunHandler.getInstance().getLoginSdk());
        funSDKList.add(FunHandler.getInstance().getPaySdk());
        funSDKList.add(FunHandler.getInstance().getUnitedSdk());
        ExpandFunSDKModule expandSdk = FunHandler.getInstance().getExpandSdk();
        if (expandSdk != null) {
            funSDKList.add(expandSdk);
        }
        PushFunSDKModule push = FunHandler.getInstance().getPushSdk();
        if (push != null) {
            funSDKList.add(push);
        }
        ShareFunSDKModule share = FunHandler.getInstance().getShareSdk();
        if (share != null) {
            funSDKList.add(share);
        }
        CustomerSDKFunModule customer = FunHandler.getInstance().getCustomerSdk();
        if (customer != null) {
            funSDKList.add(customer);
        }
        CrashFunSDKModule crash = FunHandler.getInstance().getCrashSdk();
        if (crash != null) {
            funSDKList.add(crash);
        }

        return funSDKList;
    }




/******FunSDK*********/

    /**
     * activity 的生命周期
     * @param savedInstanceState
     */
    @Override
    public  void onCreate(Bundle savedInstanceState){
        // Passes a null Activity, so the main activity is taken from Q1ContextWrapper's current
        // top activity.
        onCreate(null,savedInstanceState);
    }
    public  void onCreate(Activity activity , Bundle savedInstanceState){
        // The sequence is: record the start time, run initializer discovery when an Activity is
        // given, set the main activity, then call checkInit, which reads it. Next come the
        // optional network dialog, module dispatch, ToastUtils setup on the main activity, and the
        // end time. An early return from checkInit skips everything from the network check onward,
        // including the end time.
        SDKInitTimeManager.setActivityStartTime(System.currentTimeMillis());
        if (activity != null) {
          Q1AppInitializer.getInstance(activity.getApplication()).discoverAndInitialize();
        }
        // With a null argument the main activity becomes whatever activity is on top now, which
        // can itself be null.
        if (activity==null){
          Activity topActivity=Q1ContextWrapper.getTopActivity();
           Q1ContextWrapper.setMainActivity(topActivity);
        }else {
            Q1ContextWrapper.setMainActivity(activity);
        }
        if (!checkInit(savedInstanceState)) {
            SDKLogger.e("未初始化，不再往下执行");
            return;
        }
        //初始化时如果没有联网，会弹出网络检查弹框
        checkNetworkState();
        executeLifecycle(LifecycleName.onCreate, new LifecycleParameter.LifecycleParameterBuilder().savedInstanceState(savedInstanceState).build());
        // Runs after module dispatch and uses the main activity stored earlier in this method.
        ToastUtils.init(Q1ContextWrapper.getMainActivity());
        SDKInitTimeManager.setActivityEndTime(System.currentTimeMillis());
    }

    @Override
    public void onStart() {
        executeLifecycle(LifecycleName.onStart, new LifecycleParameter.LifecycleParameterBuilder().build());
    }

    @Override
    public void onResume() {
        // The start time is taken before modules see onResume. ReportApi.onResumeReport runs after
        // all of them.
        SDKInitTimeManager.setOnResumeStartTime(System.currentTimeMillis());
        executeLifecycle(LifecycleName.onResume, new LifecycleParameter.LifecycleParameterBuilder().build());
        ReportApi.onResumeReport();
    }

    @Override
    public void onPause() {
        // Modules see onPause before the pause report is sent and before the Google ad id is
        // checked again with the application context.
        executeLifecycle(LifecycleName.onPause, new LifecycleParameter.LifecycleParameterBuilder().build());
        ReportApi.onPauseReport();
        SDKAdApi.checkGoogleAdId(Q1ContextWrapper.getContext());
    }

    @Override
    public void onStop() {
        executeLifecycle(LifecycleName.onStop, new LifecycleParameter.LifecycleParameterBuilder().build());
    }

    @Override
    public void onDestroy() {
        executeLifecycle(LifecycleName.onDestroy, new LifecycleParameter.LifecycleParameterBuilder().build());
    }

    @Override
    public void onRestart() {
        executeLifecycle(LifecycleName.onRestart, new LifecycleParameter.LifecycleParameterBuilder().build());
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        executeLifecycle(LifecycleName.onWindowFocusChanged, new LifecycleParameter.LifecycleParameterBuilder().hasFocus(hasFocus).build());
    }

    @Override
    public void onNewIntent(Intent intent) {
        executeLifecycle(LifecycleName.onNewIntent, new LifecycleParameter.LifecycleParameterBuilder().data(intent).build());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        executeLifecycle(LifecycleName.onActivityResult, new LifecycleParameter.LifecycleParameterBuilder().requestCode(requestCode).resultCode(resultCode).data(data).build());
    }

    @Override
    public void onBackPressed() {

        // Back presses are forwarded only to the Yuenan extension of the united module. Without it
        // the call does nothing.
        DynamicApi dynamicApi = FunHandler.getInstance().getUnitedSdk().fundPlatformExt(PlatformConstants.Yuenan);
        if (dynamicApi == null) {
            return;
        }
        YnLoginExtInterface ynLoginExtInterface = (YnLoginExtInterface) dynamicApi;
        ynLoginExtInterface.onBackPressed();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The permissions manager always gets the result first. The TanWan extension is called
        // next and the Yuenan extension last. Each extension is skipped when it is absent.
        PermissionsManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
        DynamicApi dynamicApi = FunHandler.getInstance().getUnitedSdk().fundPlatformExt(PlatformConstants.TanWan);
        if (dynamicApi != null) {
            TwLoginExtInterface twLoginExtInterface = (TwLoginExtInterface) dynamicApi;
            twLoginExtInterface.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

        // This is a separate lookup from the TanWan one above. Its null return ends the method,
        // but only after the permissions manager and TanWan have already been served.
        DynamicApi dynamicApi1 = FunHandler.getInstance().getUnitedSdk().fundPlatformExt(PlatformConstants.Yuenan);
        if (dynamicApi1 == null) {
            return;
        }
        YnLoginExtInterface ynLoginExt = (YnLoginExtInterface) dynamicApi1;
        ynLoginExt.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Stores the callback in SDKLoginApi. This class keeps no reference of its own.
     */
    public void setLoginCallback(SDKLoginCallback sdkLoginCallback) {
        SDKLoginApi.getInstance().setLoginCallback(sdkLoginCallback);
    }

    /**
     * Stores the callback in SDKPayApi, which is presumably what later payment results are
     * delivered to.
     */
    public void setPayCallback(SDKPayCallback sdkPayCallback) {
        SDKPayApi.getInstance().setPayCallback(sdkPayCallback);
    }

    /**
     * 联运SDK：爱玩正版授权
     *
     * @return 账号信息
     */
    public String awAccount() {
        // Returns an empty string, not null, when the united module has no AiWan extension.
        // Otherwise it returns the extension's queryAccountInfo result.
        DynamicApi dynamicApi = FunHandler.getInstance().getUnitedSdk().fundPlatformExt(PlatformConstants.AiWan);
        if (dynamicApi == null) {
            return "";
        }
        AwLoginExtInterface awLoginExtInterface = (AwLoginExtInterface) dynamicApi;
        return awLoginExtInterface.queryAccountInfo();
    }

    /**
     * 联运SDK：爱玩广告上报
     *
     * @param thirdAdReport thirdAdReport
     */
    public void thirdAdReport(ThirdAdReport thirdAdReport) {
        // AiWan-only: the report is dropped without notice when that extension is absent.
        DynamicApi dynamicApi = FunHandler.getInstance().getUnitedSdk().fundPlatformExt(PlatformConstants.AiWan);
        if (dynamicApi == null) {
            return;
        }
        AwLoginExtInterface awLoginExtInterface = (AwLoginExtInterface) dynamicApi;
        awLoginExtInterface.adReport(thirdAdReport);
    }

    /**
     * 联运SDK：爱玩广点通角色上报
     *
     * @param data data
     */
    public void thirdGameReport(ThirdGameReport data) {
        // Same lookup and silent no-op as thirdAdReport, but it forwards role data to gameReport.
        DynamicApi dynamicApi = FunHandler.getInstance().getUnitedSdk().fundPlatformExt(PlatformConstants.AiWan);
        if (dynamicApi == null) {
            return;
        }
        AwLoginExtInterface awLoginExtInterface = (AwLoginExtInterface) dynamicApi;
        awLoginExtInterface.gameReport(data);
    }

    /**
     * 联运sdk：爱玩事件上报
     *
     * @param eventName
     * @param params
     */
    public void platformEventReport(String eventName, Map<String, Object> params) {
        // Passes the event name and parameter map to the AiWan extension unchanged. Nothing
        // happens when it is absent.
        DynamicApi dynamicApi = FunHandler.getInstance().getUnitedSdk().fundPlatformExt(PlatformConstants.AiWan);
        if (dynamicApi == null) {
            return;
        }
        AwLoginExtInterface awLoginExtInterface = (AwLoginExtInterface) dynamicApi;
        awLoginExtInterface.platformEventReport(eventName, params);
    }

    /**
     * 核心类：是否模拟器
     *
     * @return
     */
    public boolean isEmulator() {
        // Reads the flag held by AppParameter. This class does no detection of its own.
        return AppParameter.isEmulator();
    }

    /**
     * 核心类：获取配置信息
     *
     * @return
     */
    public Configuration getConfiguration() {
        // Each call goes through Configuration.Factory.factory(). Whether that returns a shared or
        // a new object is decided there.
        return Configuration.Factory.factory();
    }

    /**
     * Stores the environment value in AppParameter. The meaning of each int is defined by
     * AppParameter.
     */
    public void setEnvironment(int environment) {
        AppParameter.setEnvironment(environment);
    }

    /**
     * 核心类：判断是否已有权限
     *
     * @param permissions 要判断的权限
     */
    public boolean hasPermission(String... permissions) {
        // Checks every listed permission against the shared context through
        // PermissionUtils.hasPermissions.
        return PermissionUtils.hasPermissions(Q1ContextWrapper.getContext(), permissions);
    }

    /**
     * 核心类：申请权限
     *
     * @param permissions 要申请的权限
     */
    public void requestPermissions(String tips, String[] permissions, PermissionManagerImp.PermissionCallback permissionCallback) {
        // The tips text, the permissions and the callback go to PermissionsManager. Its result
        // later arrives through onRequestPermissionsResult, which forwards to the manager first.
        PermissionsManager.getInstance().requestPermissions(tips, permissions, permissionCallback);
    }

    /**
     * 联运SDK:探玩
     * 个人中心
     */
    public void showUserCenter() {
        // This method and the three that follow need the united module's TanWan extension and do
        // nothing without it.
        DynamicApi dynamicApi = FunHandler.getInstance().getUnitedSdk().fundPlatformExt(PlatformConstants.TanWan);
        if (dynamicApi == null) {
            return;
        }
        TwLoginExtInterface twLoginExtInterface = (TwLoginExtInterface) dynamicApi;
        twLoginExtInterface.showUserCenter();
    }

    /**
     * 联运SDK:探玩
     * 客服
     */
    public void showCustomerService() {
        DynamicApi dynamicApi = FunHandler.getInstance().getUnitedSdk().fundPlatformExt(PlatformConstants.TanWan);
        if (dynamicApi == null) {
            return;
        }
        TwLoginExtInterface twLoginExtInterface = (TwLoginExtInterface) dynamicApi;
        twLoginExtInterface.showCustomerService();
    }


    /**
     * 联运SDK:探玩
     * 分享链接
     */
    public void shareLink(String title, String content, String url) {
        // title, content and url are passed to the extension unchanged.
        DynamicApi dynamicApi = FunHandler.getInstance().getUnitedSdk().fundPlatformExt(PlatformConstants.TanWan);
        if (dynamicApi == null) {
            return;
        }
        TwLoginExtInterface twLoginExtInterface = (TwLoginExtInterface) dynamicApi;
        twLoginExtInterface.shareLink(title, content, url);
    }

    /**
     * 联运SDK:探玩
     * 删除账号
     */
    public void deleteAccount() {
        DynamicApi dynamicApi = FunHandler.getInstance().getUnitedSdk().fundPlatformExt(PlatformConstants.TanWan);
        if (dynamicApi == null) {
            return;
        }
        TwLoginExtInterface twLoginExtInterface = (TwLoginExtInterface) dynamicApi;
        twLoginExtInterface.deleteAccount();
    }

    /**
     * 广告SDK:Adjust
     * 返回归因，
     *
     * @return null 或者 AdjustAttribution
     */
    public AdjustAttribution getAdjustAttribution() {
        // Returns null when the ad module has no Adjust extension, so callers must null-check
        // before reading attribution fields.
        DynamicApi dynamicApi = FunHandler.getInstance().getAdSdk().fundPlatformExt(PlatformConstants.Adjust);
        if (dynamicApi == null) {
            return null;
        }
        AdjustExt adjustExt = (AdjustExt) dynamicApi;
        return adjustExt.getAttribution();
    }

    /**
     * 监听Adjust 归因
     *
     */
    public void setOnAttributionChangedListener(OnAttributionChangedListener listener) {
        // Without the Adjust extension the listener is never registered and will never be called.
        DynamicApi dynamicApi = FunHandler.getInstance().getAdSdk().fundPlatformExt(PlatformConstants.Adjust);
        if (dynamicApi == null) {
            return;
        }
        AdjustExt adjustExt = (AdjustExt) dynamicApi;
         adjustExt.addListener(listener);
    }
    /**
     * 打开网页
     * @param url
     */
    public void openH5Url(String url){
        // Casting null to WebViewCallback selects the two-argument showH5WebView overload that
        // takes a callback.
        WebViewManager.showH5WebView(url,(WebViewCallback) null);
    }
    /**
     * 打开网页
     *
     */
    public void openH5Url(String url,WebViewCallback webViewCallback){

        WebViewManager.showH5WebView(url,webViewCallback);
    }
    /**
     * 打开网页
     * @param url
     * @param isTransparent
     */
   public void openH5Url(String url, boolean isTransparent){
       // Passes the transparency flag with no callback.
       WebViewManager.showH5WebView(url,isTransparent,null);
    }
    /**
     * 打开网页
     * @param url
     */
   public void openH5Url(String url, boolean isShowNavigationBar,WebViewCallback webViewCallback){
        // The boolean is forwarded as a navigation-bar flag to the three-argument showH5WebView.
        WebViewManager.showH5WebView(url,isShowNavigationBar,webViewCallback);
    }

    /**
     * 打开网页
     * @param url
     * @param isFullScreen
     */
    public void openUrl(String url,  boolean isFullScreen,boolean isUseSystemWebView){
        // Both flags are forwarded to WebViewManager.showWebView. The variant without a callback
        // is used.
        WebViewManager.showWebView(url,isFullScreen,isUseSystemWebView);
    }

    /**
     * 打开网页
     * @param url
     */
    public void openUrl(String url,  boolean isFullScreen,boolean isShowNavigationBar,WebViewCallback webViewCallback){
        WebViewManager.showWebView(url,isFullScreen,isShowNavigationBar,webViewCallback);
    }

    /**
     * 打开网页
     * @param url
     */
    public void openUrl(String url){
        // Defaults: full screen true, navigation bar false, no callback. They are routed through
        // the four-argument overload below.
        openUrl(url,true,false,null);
    }

    /**
     * 打开网页
     * @param url
     */
    public void openUrl(String url,WebViewCallback webViewCallback){
        // Uses the same defaults as openUrl(String) but keeps the caller's callback.
        openUrl(url,true,false,webViewCallback);
    }

    /**
     * 打开网页
     * @param url
     */
    public void openWebView(String url) {
        // The null callback goes to the two-argument overload, which calls
        // WebViewManager.openWebView.
        openWebView(url, null);
    }

    /**
     * 打开网页
     * @param url
     * @param webViewCallback
     */
    public void openWebView(String url, WebViewCallback webViewCallback) {
        // Uses WebViewManager.openWebView, a separate entry from the showWebView and showH5WebView
        // paths above.
        WebViewManager.openWebView(url, webViewCallback);
    }
    /**
     * 跳转google权限配置页面
     */
    public void openGooglePermissionPage() {
        // The shared context is cast to Application. The Play Store package is checked first so
        // that openDetailsPage is called only when it is installed. Otherwise a toast message is
        // shown.
        Application application= (Application) Q1ContextWrapper.getContext();
        if (LaunchActivityUtils.checkAppInstalled(application, "com.android.vending")) {
            LaunchActivityUtils.openDetailsPage(application, "com.android.vending");
        } else {
            com.q1.sdk.common.utils.ToastUtils.showTips("Maybe you don't have Google Play installed on your device");
        }
    }


    /**
     * 跳转GooglePlay
     */
    public void openGooglePlay() {
        // Without a top activity there is nothing to start from, so the call is ignored.
        Activity activity = Q1ContextWrapper.getTopActivity();
        if (activity == null) {
            return;
        }
        // The listing URL ends with this app's own package name.
        String url = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
        // When CommonConfig.isDebug() is true, a fixed listing URL replaces the app's own.
        if (CommonConfig.isDebug()) {
            url = "https://play.google.com/store/apps/details?id=com.twitter.android";
        }
        Intent intent;
        intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        // The intent is first limited to the Play Store app. If no activity resolves, a second
        // intent without a package lets any VIEW handler open the URL, for example a browser. If
        // that also fails to resolve, nothing happens and no error is raised.
        intent.setPackage("com.android.vending");
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        } else {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(intent);
            }
        }
    }

    /**
     * 显示更新
     *
     * @param downloadUrl 下载地址
     */
    public void showUpdateApkDialog(String downloadUrl) {
        // The dialog gets a three-element array: download URL, force flag, and the fixed value 1
        // used by all four overloads. This overload is never forced.
        UIManager.getInstance().show(CommonUIWindow.UpdateApkDialog, new Serializable[]{downloadUrl, false, 1});
    }

    /**
     * 显示更新
     *
     * @param downloadUrl 下载地址
     */
    public void showUpdateApkDialog(String downloadUrl, boolean bForce) {
        // Same payload as above, with the caller's force flag.
        UIManager.getInstance().show(CommonUIWindow.UpdateApkDialog, new Serializable[]{downloadUrl, bForce, 1});
    }

    /**
     * 展示版本更新
     */
    public void showUpdateApkDialog() {
        // Sends a null download URL, leaving the dialog to handle a missing address. The update is
        // not forced.
        UIManager.getInstance().show(CommonUIWindow.UpdateApkDialog, new Serializable[]{null, false, 1});
    }

    public void showUpdateApkDialog(boolean bForce) {
        // Null URL with the caller's force flag.
        UIManager.getInstance().show(CommonUIWindow.UpdateApkDialog, new Serializable[]{null, bForce, 1});
    }

    /**
     * 请求谷歌评分系统
     */
    public void requestRateView() {
        // Two levels are optional here: the expand module and its GOOGLE extension. Either one
        // missing makes the call a no-op.
        ExpandFunSDKModule expandSdk = FunHandler.getInstance().getExpandSdk();
        if (expandSdk == null) {
            return;
        }
        DynamicApi google = expandSdk.fundPlatformExt(PlatformConstants.GOOGLE);
        if (google == null) {
            return;
        }
        GoogleExtra googleExtra = (GoogleExtra) google;
        googleExtra.startGooglePlayReview();
    }


    /**
     * 扩展服务：firebase 的监听事件
     * push 的监听事件
     *
     * @param firebaseListener
     */
    public void setPushListener(FirebaseExt.FirebaseListener firebaseListener) {
        // Without the push module or its Firebase extension the listener is discarded.
        PushFunSDKModule pushFunSDKModule = FunHandler.getInstance().getPushSdk();
        if (pushFunSDKModule == null) {
            return;
        }
        DynamicApi dynamicApi = pushFunSDKModule.fundPlatformExt(PlatformConstants.Firebase);
        if (dynamicApi == null) {
            return;
        }
        FirebaseExt firebaseExt = (FirebaseExt) dynamicApi;
        firebaseExt.setListener(firebaseListener);
    }

    /**
     * 扩展服务：firebase 返回的 token
     */
    public String getFirebaseToken() {
        // Returns an empty string, not null, when either the push module or its Firebase extension
        // is absent.
        PushFunSDKModule pushFunSDKModule = FunHandler.getInstance().getPushSdk();
        if (pushFunSDKModule == null) {
            return "";
        }
        DynamicApi dynamicApi = pushFunSDKModule.fundPlatformExt(PlatformConstants.Firebase);
        if (dynamicApi == null) {
            return "";
        }
        FirebaseExt firebaseExt = (FirebaseExt) dynamicApi;
        return firebaseExt.getFirebaseToken();
    }

    /**
     * 扩展服务：内容反馈
     *
     * @param pathName    图片路径
     * @param filetype    图片后缀
     * @param filename    图片名
     * @param appid       appid
     * @param uid         用户id
     * @param signature   签名
     * @param imgType     0：图片编辑 1：html编辑
     * @param content     内容ID
     * @param compression 是否压缩: true：压缩 ；false：不压缩
     * @param callback    回调函数
     */
    public void uploadImage(String pathName, String filetype, String filename, String appid, String uid, String signature, int imgType, String content, boolean compression, IQ1Callback<ImageUploadResult> callback) {
        // Returns early when the expand module is absent, as in requestRateView. The extension is
        // passed 0 and an empty map in place of the extra arguments.
        ExpandFunSDKModule expandSdk = FunHandler.getInstance().getExpandSdk();
        if (expandSdk == null) {
            return;
        }
        DynamicApi dynamicApi = expandSdk.fundPlatformExt(PlatformConstants.BC_UPLOAD);
        if (dynamicApi == null) {
            return;
        }
        BcUploadExtra bcUploadExtra = (BcUploadExtra) dynamicApi;
        bcUploadExtra.uploadImage(pathName, appid, uid, signature, imgType, content, compression, 0, new HashMap<>(), callback);
    }

    /**
     * 扩展服务：审核服务
     *
     * @param imageId  图片ID
     * @param callback 回调函数
     */
    public void getImageReviewStatus(String imageId, IQ1Callback<ImageStatusResult> callback) {
        // When the expand module or BC_UPLOAD extension is absent, the method returns and the
        // callback is never invoked.
        ExpandFunSDKModule expandSdk = FunHandler.getInstance().getExpandSdk();
        if (expandSdk == null) {
            return;
        }
        DynamicApi dynamicApi = expandSdk.fundPlatformExt(PlatformConstants.BC_UPLOAD);
        if (dynamicApi == null) {
            return;
        }
        BcUploadExtra bcUploadExtra = (BcUploadExtra) dynamicApi;
        bcUploadExtra.getImageReviewStatus(imageId, callback);
    }

    /**
     * meta中读取字符串
     *
     * @param key 键值
     * @return 返回结果
     */
    public String getMetaString(String key) {
        // Reads a manifest meta-data value through MetaUtils using the given key.
        return MetaUtils.getString(key);
    }

    /**
     * launchImage
     *
     */
    public byte[] launchImage() {
        // Loads a fixed asset name. A missing asset gives an empty array, not null, through
        // getAssetsData.
        String path = "launchImage.png";
        return getAssetsData(path);
    }

    /**
     * Reads the whole asset into memory in 1024-byte chunks. For a 2500-byte asset, read returns
     * 1024, 1024, 452 and then -1. The method returns an empty array, never null, when the shared
     * context is null or when opening or reading throws IOException, for example
     * FileNotFoundException for a missing asset.
     */
    public byte[] getAssetsData(String path) {
        InputStream is = null;
        byte[] result = null;
        // The shared context is cast to Application. The null check covers only a missing context.
        Application app = (Application) Q1ContextWrapper.getContext();
        if (app != null) {
            try {
                is = app.getAssets().open(path);
                if (is != null) {
                    int len = -1;
                    byte[] buffer = new byte[1024];
                    ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream();
                    while ((len = is.read(buffer)) != -1) {
                        arrayOutputStream.write(buffer, 0, len);
                    }
                    is.close();
                    arrayOutputStream.close();
                    // The byte array is taken after both streams are closed. ByteArrayOutputStream
                    // keeps its data after close, so toByteArray still works.
                    result = arrayOutputStream.toByteArray();
                    return result;
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Runs on both the success and the failure path, so the stream is closed even when
                // a read throws.
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // This is the result for every failure path and for a null context.
        return new byte[0];
    }

    /**
     * url网络状态监测（ApmNetCheckUtil监测）
     *
     * @param urlString 监测url
     */
    public void checkNetWorkByUrl(String urlString) {
        // Network checking for the URL is delegated to ApmInit.
        ApmInit.checkNetWorkByUrl(urlString);
    }

    /**
     * 是否接入了apm sdk
     * appmonitor apmsdk
     * 方式接入
     * @return
     */
    public boolean isUsingApm() {
        // Returns ApmInit's flag as is.
        return ApmInit.isUsingApm();
    }

    /**
     * 是否调用了apm的网络监测接口方法
     *
     * @return
     */
    public boolean hasApmNetCheckUtil() {
        // Returns ApmInit's flag as is.
        return ApmInit.hasApmNetCheckUtil();
    }

    /**
     * 请求SDK 远程 的api
     *
     */
    public void requestApi(String url, ExpandCallback expandCallback) {
        // Delegates to DynamicManager. The response comes back through expandCallback.
        DynamicManager.getInstance().requestApi(url, expandCallback);
    }

    /**
     * 请求SDK 远程 的api
     *
     */
    public void requestApi(ExpandData expandData, ExpandCallback expandCallback) {
        // Same as the URL overload, but the request is described by an ExpandData object.
        DynamicManager.getInstance().requestApi(expandData, expandCallback);
    }


    public boolean isFirstRun() {
        // The first-run state comes from ReportSpUtils' stored flag.
        return ReportSpUtils.isFirstRun();
    }

    public void openNotificationSetting() {
        //跳转系统通知设置页
        try {
            // Opens the app's own notification settings page, using the package from AppParameter.
            // If no activity handles that action, ActivityNotFoundException switches to the
            // general system settings screen. Both paths start from the current top activity.
            Intent intent = new Intent();
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", AppParameter.getAppPackageName());
            Q1ContextWrapper.getTopActivity().startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
            Q1ContextWrapper.getTopActivity().startActivity(intent);
        }
    }


    public void openAppSetting() {
        // AppUtils opens the app settings page.
        AppUtils.openAppSetting();
    }

    /**
     * 通知权限
     *
     * @param permissionCallback
     */
    public void requestNotificationPermission(PermissionManagerImp.PermissionCallback permissionCallback) {
        // Requests the permission set in PermissionConstants.PERMISSIONS_ARR_NOTIFICATION without
        // a tips string, unlike requestPermissions above.
        PermissionsManager.getInstance().requestPermissions(PermissionConstants.PERMISSIONS_ARR_NOTIFICATION, permissionCallback);
    }

    public boolean getPushNotifiState() {
        // Whether notifications are enabled is checked against the main activity set in onCreate,
        // not the top activity.
        Activity activity = Q1ContextWrapper.getMainActivity();
        return NotificationUtils.isNotifyEnabled(activity);
    }
    @Override
    public void onAppCreate(Application app) {
        // Runs initializer discovery, reports the app-create step, then starts the init trace for
        // q1SdkInit. Discovery is also called from appInit and onCreate.
        Q1AppInitializer.getInstance(app).discoverAndInitialize();
        InitCoreReportHelper.sharedInstance().reportOnAppCreate();
        CacheFactory.obtainUseCase(ReportTraceUseCase.class).startInitTrace(EventReportEnum.q1SdkInit);

    }
    @Override
    public void onAppAttachBaseContext(Application app) {
        // Only the core report is sent. This method does not go through executeLifecycle, so
        // modules are not notified from here.
        InitCoreReportHelper.sharedInstance().reportOnAppAttachBaseContext();
    }



    @Override
    public void onAppConfigurationChanged(Application app, android.content.res.Configuration newConfig) {
        // Reports the new configuration only. As with attach, modules are not notified from this
        // path.
        InitCoreReportHelper.sharedInstance().reportOnConfigurationChanged(newConfig);

    }

    /**
     * Intentionally empty: termination triggers no reporting and no module dispatch.
     */
    @Override
    public void onTerminate(Application app) {

    }
}
