/*
 * Static entry points for the cmp privacy module. Most methods forward their arguments unchanged
 * to the same-named class in the business.autotest package. The two EU methods at the end instead
 * call the SDKCmpApi singleton. No state is held in this class.
 */
package com.q1.sdk.business.open;

import com.q1.sdk.business.SDKCmpApi;
import com.q1.sdk.cmp.server.callback.CMPListener;
import com.q1.sdk.cmp.server.data.PrivacyPolicySetting;

/**
 * sdkcmp模块对外API
 *
 */
public class SDKOpenCmpApi {



    /**
     * 显示隐私政策
     */
    public static void showPrivacyPolicy(PrivacyPolicySetting setting, CMPListener cmpListener){
        com.q1.sdk.business.autotest.SDKOpenCmpApi.showPrivacyPolicy(setting,cmpListener);
    }

    /**
     * 重置Cmp数据
     */
    public static void reset(){
        com.q1.sdk.business.autotest.SDKOpenCmpApi.reset();
    }

    /**
     * 显示隐私政策设置状态
     */
    public static void showPrivacyPolicyView(int status){
        com.q1.sdk.business.autotest.SDKOpenCmpApi.showPrivacyPolicyView(status);
    }

    /**
     * 是否可显示隐私设置入口
     */
    public static boolean isPrivacySettingsButtonEnabled(){
        return com.q1.sdk.business.autotest.SDKOpenCmpApi.isPrivacySettingsButtonEnabled();
    }

    /**
     * 展示隐私设置界面
     */
    public static void showPrivacyOptionsForm() {
        com.q1.sdk.business.autotest.SDKOpenCmpApi.showPrivacyOptionsForm();
    }

    /**
     * 是否可显示EU设置入口
     */
    public static boolean isEuPrivacySettingsButtonEnabled() {
        // Unlike the methods above, this skips the autotest class and asks the SDKCmpApi instance
        // directly, as showEuPrivacyOptionsForm below also does.
        return SDKCmpApi.getInstance().isEuPrivacySettingsButtonEnabled();
    }

    /**
     * 展示EU隐私设置界面
     */
    public static void showEuPrivacyOptionsForm() {
        SDKCmpApi.getInstance().showEuPrivacyOptionsForm();
    }
}
