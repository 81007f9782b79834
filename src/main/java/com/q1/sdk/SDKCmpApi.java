/*
 * Public privacy-consent entry point. It is a lazily created singleton, and each method forwards
 * its arguments unchanged to the singleton of the same-named class in com.q1.sdk.business,
 * returning that call's result as is. No state or decision logic lives here. Callers reach the
 * instance methods through getInstance; showPrivacyPolicyView is static and needs no instance.
 */
package com.q1.sdk;

import com.q1.sdk.cmp.server.callback.CMPListener;
import com.q1.sdk.cmp.server.data.PrivacyPolicySetting;

/**
 * 隐私协议对外接口
 */
public class SDKCmpApi {
    /**
     * Private, so the holder below is the only place an instance is created.
     */
    private SDKCmpApi() {
    }

    public static SDKCmpApi getInstance() {
        return SDKCmpApiHandle.SDK_CMP_API;
    }

    /**
     * Holder idiom: the JVM initialises this nested class, and so builds the single instance, on
     * the first getInstance call.
     */
    private static final class SDKCmpApiHandle {
        private static final SDKCmpApi SDK_CMP_API = new SDKCmpApi();
    }
    /**
     * 显示隐私对话框
     *
     * @param setting  配置参数
     * @param listener 显示的回调
     */
    public void showPrivacyPolicy(PrivacyPolicySetting setting, CMPListener listener) {
        com.q1.sdk.business.SDKCmpApi.getInstance().showPrivacyPolicy(setting, listener);
    }

    public void reset() {
        com.q1.sdk.business.SDKCmpApi.getInstance().reset();
    }

    /**
     * 手动调用，显示隐私弹框  ，如果是一键登陆的场景就只显示隐私协议
     * @param popUpType 弹出框的类型  若是想要弹出完整的美国的隐私框则传递0,其他国家就传1
     */
    public static void showPrivacyPolicyView(int popUpType) {
        // Static unlike its neighbours, yet it still reaches the business layer through that
        // class's getInstance, so no facade instance is needed.
        com.q1.sdk.business.SDKCmpApi.getInstance().showPrivacyPolicyView(popUpType);
    }

    /**
     * 用户是否在欧洲区域，并且允许显示隐私弹框
     * @return true- 是 false-不是
     */
    public boolean isPrivacySettingsButtonEnabled() {
        return com.q1.sdk.business.SDKCmpApi.getInstance().isPrivacySettingsButtonEnabled();
    }

    /**
     * 手动调用IAB的隐私协议TCF的弹框
     */
    public void showPrivacyOptionsForm() {
        com.q1.sdk.business.SDKCmpApi.getInstance().showPrivacyOptionsForm();
    }

    /**
     * 返回是否为欧洲区域
     * @return true- 是 false-不是
     */
    public boolean isEuPrivacySettingsButtonEnabled() {
        return com.q1.sdk.business.SDKCmpApi.getInstance().isEuPrivacySettingsButtonEnabled();
    }

    /**
     * 手动调用欧盟的隐私框，若用户在欧盟，则显示欧洲.若用户不在欧洲则显示美国的隐私弹框
     */
    public void showEuPrivacyOptionsForm() {
        com.q1.sdk.business.SDKCmpApi.getInstance().showEuPrivacyOptionsForm();
    }

}
