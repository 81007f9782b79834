/*
 * Static pass-through to the SDKCmpApi singleton for the consent dialog, its reset, re-showing it
 * by index, and the privacy options form. Nothing here is reported to ApiTestingData, and no state
 * is kept, so any rule on call order comes from SDKCmpApi.
 */
package com.q1.sdk.business.autotest;

import com.q1.sdk.business.SDKCmpApi;
import com.q1.sdk.cmp.server.callback.CMPListener;
import com.q1.sdk.cmp.server.data.PrivacyPolicySetting;

/**
 * CMP
 * GDPR UMP询问弹框（SDK中同意管理平台）
 * GDPR : 是欧盟制定的一项隐私保护指令，具体的对应在项目中需要用户授予广告权限之后才能由广告SDK收集用户相关的数据
 */
public class SDKOpenCmpApi {

    /**
     * 只在第一次会弹框询问
     * @param setting setting
     * @param listener listener
     */
    public static void showPrivacyPolicy(PrivacyPolicySetting setting, CMPListener listener) {
        SDKCmpApi.getInstance().showPrivacyPolicy(setting,listener);
    }

    /**
     * 重置CMP
     */
    public static void reset() {
        SDKCmpApi.getInstance().reset();
    }

    /**
     * 重复手动拉起GDPR授权界面
     * @param index index
     */
    public static void showPrivacyPolicyView(int index) {
        // The index is forwarded unchanged; its valid range is decided by SDKCmpApi.
        SDKCmpApi.getInstance().showPrivacyPolicyView(index);
    }

    /**
     * 入口服获取的表单是否展示
     *
     * @return true/false
     */
    public static boolean isPrivacySettingsButtonEnabled(){
        return SDKCmpApi.getInstance().isPrivacySettingsButtonEnabled();
    }

    /**
     * 手动拉起入口服展示表单
     */
    public static void showPrivacyOptionsForm() {
        SDKCmpApi.getInstance().showPrivacyOptionsForm();
    }
}
