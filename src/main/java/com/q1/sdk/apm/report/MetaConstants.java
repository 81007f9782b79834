/*
 * Meta-data key names that MetaUtils looks up in the application's manifest meta-data Bundle.
 */
package com.q1.sdk.apm.report;

/**
 * 给SDK使用的MetaData统一在这里维护，外部产品自行修改AndroidManifest对应的数据
 */
public class MetaConstants {

    public static final String KEY_IS_OVERSEA = "Q1_isOversea";

    public static final String KEY_SDKVER = "Q1_sdkVer";
    /**
     * 调试key
     */
    public static final String KEY_DEBUG = "Q1_DEBUG";
    /**
     * 是否开启调试模式
     */
    public static final String KEY_Q1DEBUG = "Q1Debug";
    /**
     * 是否开启场景值上报
     */
    public static final String KEY_SCENE = "Q1Scene";
    //appkey需要从MetaData读取，各产品自行维护自己的appkey
    public static final String KEY_APPKEY = "Q1_APPKEY";
    //请使用MetaUtils的appId()获取
    public static final String KEY_APPID = "Q1_APPID";
    /**
     * Read as strings by MetaUtils.awAppId and shAppId, giving "" when absent.
     */
    public static final String AW_APP_ID = "AW_APP_ID";
    public static final String SHENHUN_APP_ID = "SHENHUN_APP_ID";
    /**
     * The value may be declared as a string or an integer; MetaUtils.twAppId handles both.
     */
    public static final String TW_APP_ID = "TPLAY_APP_ID";
    /**
     * Read as strings by payKey and getMenderId, giving "" when absent.
     */
    public static final String KEY_PAY_KEY = "Q1_PAY_KEY";
    public static final String KEY_MENDER_ID = "Q1_MENDER_ID";
    /**
     * 游戏唯一id
     */
    public static final String KEY_PID = "Q1_Pid";
    /**
     * 渠道唯一id
     */
    public static final String KEY_PUID = "Q1_Puid";

    /**
     * 国内版包使用radid
     */
    public static final String KEY_RADID = "Q1_Radid";
    /**
     * 国内版包使用rsid
     */
    public static final String KEY_RSID = "Q1_Rsid";
    /**
     * bugly的appId
     */
    public static final String KEY_BUGLY_APPID = "buglyAppId";
    /**
     * q1埋点
     */
    public static final String KEY_THINKING_APPID = "Q1_THINKING_APPID";
    /**
     * Read by thinkingServerUrl as a string.
     */
    public static final String KEY_THINKING_URL = "Q1_THINKING_URL";
    /**
     * 神策统计服务器地址
     */
    public static final String KEY_SENSORS_SERVER_URL = "Q1_SENSORS_SERVER_URL";
    /**
     * 头条Id
     */
    public static final String KEY_TOUTIAO_APPID = "Q1_TOUTIAO_APPID";
    /**
     * 谷歌Id
     */
    public static final String KEY_GOOGLE_CLIENT_ID = "Q1_Google_Client_Id";

    /**
     * Read by adjustAppToken without a default, so an absent key gives null rather than "".
     */
    public static final String KEY_ADJUST_APP_TOKEN = "Q1_ADJUST_APP_TOKEN";
}
