/*
 * Settings for one ad platform entry, storable in AdFunConfig as an AdBaseConfig: boolean switches
 * that all start false plus a LogLevel that starts at NONE, each behind a plain getter and setter
 * with no validation.
 */
package com.q1.sdk.ad.server.data;

public class AdTTConfigData extends AdBaseConfig {
    /// 游戏内的支付带上此字段将被视为“非自然流量”。
    @Deprecated
    private boolean enableAutoIapTrack = false;

    /// 禁用自动内购追踪。
    private boolean disableAutoIapTrack = false;

    /// 使用该选项，将在控制台显示更多追踪信息，以核实集成。
    private boolean openDebugMode = false;

    // 此字段控制用户支付所触发的系列自动事件（付费/查看内容/开始结帐/加入购物车/游戏等级达成/加入收藏/搜索/完成注册）。
    private boolean disableAutoEvent = false;

    /**
     * Declared inside this class, so other code refers to it as AdTTConfigData.LogLevel.
     */
    public enum LogLevel
    {NONE, INFO, WARN, DEBUG}

    //用于设置自定义工具logger
    private LogLevel logLevel = LogLevel.NONE;

    public boolean isEnableAutoIapTrack() {
        // Only the field and setter are marked @Deprecated; this getter is not, so reading the
        // flag raises no deprecation warning.
        return enableAutoIapTrack;
    }

    @Deprecated
    public void setEnableAutoIapTrack(boolean enableAutoIapTrack) {
        this.enableAutoIapTrack = enableAutoIapTrack;
    }

    public boolean isDisableAutoIapTrack() {
        return disableAutoIapTrack;
    }

    /**
     * Stored independently of enableAutoIapTrack; nothing in this class keeps the two flags
     * consistent, so both can be true at once.
     */
    public void setDisableAutoIapTrack(boolean disableAutoIapTrack) {
        this.disableAutoIapTrack = disableAutoIapTrack;
    }

    public boolean isOpenDebugMode() {
        return openDebugMode;
    }

    public void setOpenDebugMode(boolean openDebugMode) {
        this.openDebugMode = openDebugMode;
    }

    public boolean isDisableAutoEvent() {
        return disableAutoEvent;
    }

    public void setDisableAutoEvent(boolean disableAutoEvent) {
        this.disableAutoEvent = disableAutoEvent;
    }

    // 是否关闭设备新增的统计 （不影响收入与留存统计）
    private boolean disableInstallLogging = false;
    public boolean isDisableInstallLogging() {
        return disableInstallLogging;
    }
    public void setDisableInstallLogging(boolean disableInstallLogging) {
        this.disableInstallLogging = disableInstallLogging;
    }

    // 是否关闭设备活跃数的统计 （不影响收入与留存统计）
    private boolean disableLaunchLogging = false;
    public boolean isDisableLaunchLogging() {
        return disableLaunchLogging;
    }
    public void setDisableLaunchLogging(boolean disableLaunchLogging) {
        this.disableLaunchLogging = disableLaunchLogging;
    }

    // 是否关闭留存功能
    private boolean disableRetentionLogging = false;
    public boolean isDisableRetentionLogging() {
        return disableRetentionLogging;
    }
    public void setDisableRetentionLogging(boolean disableRetentionLogging) {
        this.disableRetentionLogging = disableRetentionLogging;
    }

    public LogLevel getLogLevel() {
        return logLevel;
    }

    /**
     * Accepts null; getLogLevel then returns null instead of NONE.
     */
    public void setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
    }



}
