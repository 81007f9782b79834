/*
 * Holds developer-facing hint strings, written in Chinese, that describe likely Google sign-in
 * setup mistakes; GoogleSDK shows GOOGLE_SDK_INIT_FAIL when login is attempted after init has
 * failed.
 */
package com.q1.sdk.login.platform.google;

public interface DevMessage {

    String GOOGLE_SDK_INIT_FAIL = "开发者提示：Google平台初始化失败，请检查SDK集成是否正确。注意Google登录必须配置Q1_BC_GOOGLE_PLAY_CLIENT_ID";

    /**
     * 开发者解救方案
     * api  google_services.json文件与Q1_BC_GOOGLE_PLAY_CLIENT_ID 不一致，属于谷歌内部报错
     */
    String GOOGLE_SDK_SETTING_ERROR_10 = "开发者提示：检查sha1签名是否正确，检查Q1_BC_GOOGLE_PLAY_CLIENT_ID参数和google-services.json 文件和谷歌配置是否一致";


    /**
     * 开发者解救方案
     * api  谷歌后台没有配置邮箱，属于谷歌内部报错
     */
    String GOOGLE_SDK_SETTING_ERROR_12500 = "开发者提示：后台没有配置邮箱";

    /**
     * 开发者解救方案
     * api  manifest文件没有配置<meta-data com.google.android.gms.games.APP_ID
     */
    String GOOGLE_SDK_SETTING_ERROR_12501 = "开发者提示：AndroidManifest.xml 没有配置<meta-data com.google.android.gms.games.APP_ID";

}
