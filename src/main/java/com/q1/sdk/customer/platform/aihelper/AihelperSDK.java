/*
 * Adapts the AIHelp customer-service library to the CustomerPlatform contract. appInit stores the
 * Application, onCreate reads the AIHelp resource strings and calls AIHelpSupport.init, and every
 * public call after that first checks checkInitFail and returns early if setup failed. The
 * AihelpCallback taken from the customer function config receives init, unread-count and
 * network-check events.
 */
package com.q1.sdk.customer.platform.aihelper;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.q1.common.util.ResUtils;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.config.FunctionConfig;
import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.sdk.dynamic.ExpandCallback;
import com.q1.sdk.common.sdk.dynamic.ExpandData;
import com.q1.sdk.customer.CustomerPlatform;
import com.q1.sdk.customer.server.data.PushPlatform;
import com.q1.sdk.customer.server.data.v2.UserConfig;
import com.q1.sdk.customer.server.ipm.AihelpCallback;
import com.q1.sdk.customer.server.ipm.ext.AihelperExtV2;

import java.util.Locale;

import net.aihelp.config.ApiConfig;
import net.aihelp.config.enums.PublishCountryOrRegion;
import net.aihelp.init.AIHelpSupport;
import net.aihelp.ui.listener.OnMessageCountArrivedCallback;
import net.aihelp.ui.listener.OnNetworkCheckResultCallback;
import net.aihelp.utils.LocaleUtil;

/**
 * Title: AihelperSDK
 */
public class AihelperSDK extends CustomerPlatform implements AihelperExtV2 {

    /**
     * Last language passed to updateLanguage; it starts null, so the first call always reaches
     * AIHelp even if it matches the locale used at init.
     */
    private String lastLan;
    private Context mContext;
    /**
     * Read when each AIHelp event arrives rather than when a listener is registered, so a callback
     * set later through setAihelpCallback still gets later events; while it is null, events are
     * dropped.
     */
    private AihelpCallback callback;

    /**
     * onCreate reads every resource through mContext, so this has to run first.
     */
    @Override
    public void appInit(CommonConfig commonConfig, Application application) {
        mContext = application;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Looked up by the CUSTOMER function code; the fun data has to be an AihelpCallback or
        // null for the cast below, and with no config entry the callback stays whatever
        // setAihelpCallback last set.
        FunctionConfig functionConfig = CommonConfig.getFunctionConfigs().get(FunctionConstants.CUSTOMER.getFunctionCode());
        if (null != functionConfig) {
            setAihelpCallback((AihelpCallback) functionConfig.getFunData());
        }
        AIHelpSupport.enableLogging(CommonConfig.isDebug());
        String appKey = ResUtils.getStringValue(mContext, "Q1_BC_AIHELP_APP_KEY");
        // Key, domain and app id are all required; the first one missing marks the platform as
        // failed and stops setup, so AIHelpSupport.init is never called and every later method
        // returns early through checkInitFail.
        if (TextUtils.isEmpty(appKey)) {
            setInitFail();
            SDKLogger.e("初始化失败:Q1_BC_AIHELP_APP_KEY未配置");
            return;
        }
        String appDomain = ResUtils.getStringValue(mContext, "Q1_BC_AIHELP_APP_DOMAIN");
        if (TextUtils.isEmpty(appDomain)) {
            setInitFail();
            SDKLogger.e("初始化失败:Q1_BC_AIHELP_APP_DOMAIN未配置");
            return;
        }
        String appAppId = ResUtils.getStringValue(mContext, "Q1_BC_AIHELP_APP_APPID");
        if (TextUtils.isEmpty(appAppId)) {
            setInitFail();
            SDKLogger.e("初始化失败:Q1_BC_AIHELP_APP_APPID未配置");
            return;
        }
        // Optional region setting: when present it must be a decimal integer, since it goes
        // through Integer.parseInt, and a value that fromValue does not recognise is ignored.
        String appMainland = ResUtils.getStringValue(mContext, "Q1_BC_AIHELP_APP_USER_MAINLAND");
        if (!TextUtils.isEmpty(appMainland)) {
            PublishCountryOrRegion publishCountryOrRegion = PublishCountryOrRegion.fromValue(Integer.parseInt(appMainland));
            if (null != publishCountryOrRegion) {
                AIHelpSupport.additionalSupportFor(publishCountryOrRegion);
            }
        }
        // The starting language is the default locale's string, such as zh_CN, passed through
        // LocaleUtil.getFormatLanguage.
        AIHelpSupport.init(mContext, appKey, appDomain, appAppId, LocaleUtil.getFormatLanguage(Locale.getDefault().toString()));
        // Unread-count polling starts only after AIHelp reports initialization, and it starts
        // whether isSuccess is true or false.
        AIHelpSupport.setOnAIHelpInitializedCallback((isSuccess, message) -> {
            if (null != callback) {
                callback.onAIHelpInitialized(isSuccess, message);
            }
            SDKLogger.d("startUnreadMessageCountPolling");
            AIHelpSupport.startUnreadMessageCountPolling(new OnMessageCountArrivedCallback() {
                @Override
                public void onMessageCountArrived(int i) {
                    SDKLogger.d("onMessageCountArrived:" + i);
                    if (null != callback) {
                        callback.onMessageCountArrived(i);
                    }
                }
            });
        });
    }

    @Override
    public PlatformConstants getPlatform() {
        return PlatformConstants.Aihelper;
    }

    @Override
    public void updateLanguage(String language) {
        if (checkInitFail("updateLanguage 切换语言")) {
            return;
        }
        // Skips repeats: updateLanguage("en") twice calls updateSDKLanguage once, while a later
        // "fr" goes through and becomes lastLan.
        if (null != lastLan && lastLan.equals(language)) {
            SDKLogger.d("相同语音不需要重复设置");
            return;
        }
        lastLan = language;
        AIHelpSupport.updateSDKLanguage(language);
    }

    @Override
    public void updateUserInfo(UserConfig userConfig) {
        if (checkInitFail("updateUserInfo 设置更新用户信息")) {
            return;
        }
        // DataUtils copies the SDK's own UserConfig fields into AIHelp's UserConfig type of the
        // same name.
        net.aihelp.config.UserConfig config = DataUtils.native2Aihelp(userConfig);
        AIHelpSupport.updateUserInfo(config);
    }

    @Override
    public void setUploadLogPath(String path) {
        if (checkInitFail("setUploadLogPath 设置日志上传路径")) {
            return;
        }
        AIHelpSupport.setUploadLogPath(path);
    }

    @Override
    public void setNetworkCheckHostAddress(String hostname) {
        if (checkInitFail("setNetworkCheckHostAddress ")) {
            return;
        }
        // Each network check result goes to whatever callback is current when it arrives.
        AIHelpSupport.setNetworkCheckHostAddress(hostname, new OnNetworkCheckResultCallback() {
            @Override
            public void onNetworkCheckResult(String result) {
                if (null != callback) {
                    callback.onNetworkCheckResult(result);
                }
            }
        });
    }

    @Override
    public void setAihelpCallback(AihelpCallback callback) {
        this.callback = callback;
    }

    @Override
    public void enableLogging(boolean needLog) {
        if (checkInitFail("enableLogging 是否开启日志")) {
            return;
        }
        AIHelpSupport.enableLogging(needLog);
    }

    @Override
    public String getSDKVersion() {
        if (checkInitFail("getSDKVersion 获取版本号")) {
            // An empty string takes the place of the version when initialization failed.
            return "";
        }
        return AIHelpSupport.getSDKVersion();
    }

    @Override
    public void setOnUnreadMessageCountPolling() {

    }

    @Override
    public void showRPA(String entranceId, String welIntroduction) {
        if (checkInitFail("showRPA 展示客服界面：" + "entranceId:" + entranceId + " welcomeMessage: " + welIntroduction)) {
            return;
        }
        ApiConfig apiConfig = new ApiConfig.Builder()
                .setEntranceId(entranceId)
                .setWelcomeMessage(welIntroduction)
                .build();
        AIHelpSupport.show(apiConfig);
    }

    @Override
    public void showRPA(String entranceId) {
        if (checkInitFail("showRPA 展示客服界面：" + "entranceId:" + entranceId)) {
            return;
        }
        AIHelpSupport.show(entranceId);
    }

    @Override
    public void setPushTokenAndPlatform(String pushToken, PushPlatform pushPlatform) {
        if (checkInitFail("setPushTokenAndPlatform 设置推送")) {
            return;
        }
        // A null or unmapped push platform reaches AIHelp as null.
        AIHelpSupport.setPushTokenAndPlatform(pushToken, DataUtils.native2AihelpPush(pushPlatform));
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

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
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }

    @Override
    public void requestApi(ExpandData expandData, ExpandCallback callback) {

    }

}
