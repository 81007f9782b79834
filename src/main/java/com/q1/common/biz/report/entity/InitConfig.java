/*
 * Carries the setup values for reporting: the region, the Thinking SDK and game app ids with their
 * server urls, and the blueconfig credentials, all fixed by the constructor, plus plain startup
 * flags that are assigned afterwards.
 */
package com.q1.common.biz.report.entity;

/**
 * 打点参数配置类
 */
public class InitConfig {

    public enum RegionType {
        INTERNAL,
        OVERSEAS,
    }

    public final RegionType regionType;
    public final String bcAppId;//blueconfig分配给游戏的appid
    public final String bcPid;//blueconfig分配给游戏的pid
    public final String bcAppKey;//blueconfig分配给游戏的appkey
    public final boolean bcDebugEnv;//blueconfig正式环境和测试环境

    public final String thinkingSDKAppId;
    public final String thinkingSDKServerUrl;
    public final String thinkingGameAppId;
    public final String thinkingGameServerUrl;

    /**
     * Not final, unlike the constructor values above, so it can be changed after the object is
     * built.
     */
    public String distinctIdSetting;

    /* -------------------- 公共冷启动参数--------------------- */
    public boolean isOpenDns;// true 开启dns解析  false 关闭
    public boolean adjustBackTo;// true 返回游戏 false 不返回
    public boolean isThinkingDebug;
    public String rsid;//当前是否首次启动
    public String radid;//当前是否进程二启动

    public InitConfig(RegionType regionType, String thinkingSDKAppId, String thinkingSDKServerUrl,
                      String thinkingGameAppId, String thinkingGameServerUrl,
                      String bcAppId, String bcPid, String bcAppKey, boolean bcDebugEnv) {
        this.regionType = regionType;
        this.thinkingSDKAppId = thinkingSDKAppId;
        this.thinkingSDKServerUrl = thinkingSDKServerUrl;
        this.thinkingGameAppId = thinkingGameAppId;
        this.thinkingGameServerUrl = thinkingGameServerUrl;

        this.bcAppId = bcAppId;
        this.bcPid = bcPid;
        this.bcAppKey = bcAppKey;
        this.bcDebugEnv = bcDebugEnv;
    }

    /**
     * Cloud settings kept as strings. CoolingReportInterceptor parses them on every checked
     * request, passing its own built-in 100 values as the parse defaults.
     */
    public static class SDKConfig {
        public String frequentThreshold = "100";//毫秒
        public String coldCount = "100";//触发周期数阈值
        /**
         * CoolingReportInterceptor skips every cooling check when this is non-empty and parses to
         * a non-zero number, such as "1". A null value or "0" leaves the checks on.
         */
        public String closeColdIntercept;//非0时关闭冷却拦截
    }
}
