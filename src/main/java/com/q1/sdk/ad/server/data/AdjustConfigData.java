/*
 * Mutable settings holder for one platform entry: a listener, a log level, string options, three
 * URL strategy fields, a boxed start delay, a run of boolean switches, numeric secret fields and
 * two global parameter maps. Every accessor simply reads or writes its field with no checks, so
 * values are passed on exactly as set, including null. Defaults differ by kind: strings start as
 * an empty string, booleans false, numbers zero, maps and strategy objects null, and logLevel
 * DEBUG.
 */
package com.q1.sdk.ad.server.data;

import com.q1.sdk.ad.server.callback.OnAdjustListener;

import java.util.Map;

/**
 * As an AdBaseConfig subclass it can be stored in AdFunConfig and read back with getConfig typed
 * as AdjustConfigData.
 */
public class AdjustConfigData extends AdBaseConfig {
    // 回调
    private OnAdjustListener listener;
    // 设置日志级别（可在发布时修改）
    private AdjustLogLevel logLevel = AdjustLogLevel.DEBUG;
    // 用于配置读写
    private Map<String, String> properties;
    // SDK自定义的前缀，用于区分不同的SDK方案。
    private String sdkPrefix = "";
    // 设置自定义useragent（可用于在广告网络中分析流量）
    private String userAgent = "";
    // 进程名
    private String processName = "";
    // 为App设置默认跟踪器
    private String defaultTracker = "";
    // 为设备设置一个外部ID。该ID可以是任何可用于唯一标识用户或设备的附加标识符。
    private String externalDeviceId = "";
    // URL策略
    @Deprecated
    private String urlStrategy = "";
    // URL策略
    private AdjustUrlStrategy adjustUrlStrategy;
    /**
     * Typed V5 strategy, separate from adjustUrlStrategy; both may be set at once and neither
     * overrides the other here.
     */
    private AdjustV5UrlStrategy adjustV5UrlStrategy;
    // 设置要延迟Initial SDK的运行时长。
    private Double delayStart = 0.0D;

    // ---------------------------------参数补充---------------------------------
    // 允许抑制日志级别
    private boolean allowSuppressLogLevel;
    // 启用事件缓冲
    private boolean eventBufferingEnabled;
    // 启用归因中的成本数据
    private boolean costDataInAttribution;
    // 启用后台发送
    private boolean sendInBackground;
    // 需要成本数据
    private boolean needsCost;
    // 设备是否已知
    private boolean deviceKnown;
    // 启用预安装追踪
    private boolean preinstallTrackingEnabled;
    // 密钥ID，默认为0
    private long secretId = 0;

    /**
     * info1 to info4 start at 0 and, like secretId, appear in toString.
     */
    private long info1;
    private long info2;
    private long info3;
    private long info4;

    // 事件去重标识符的最大数量
    private int eventDeduplicationIdsMaxSize;
    // 启用COPPA合规性
    private boolean coppaCompliance;
    // 启用Play商店儿童合规性
    private boolean playStoreKidsCompliance;
    /**
     * Both global parameter maps start null, unlike the empty-string defaults above, so readers
     * must handle a missing map.
     */
    private Map<String, String> globalCallbackParameters;
    private Map<String, String> globalPartnerParameters;

    public Map<String, String> getGlobalCallbackParameters() {
        // Returns the stored map itself, so changes made through it reach this config.
        return globalCallbackParameters;
    }

    public void setGlobalCallbackParameters(Map<String, String> globalCallbackParameters) {
        // Keeps the caller's map reference; later edits by the caller show through this getter.
        this.globalCallbackParameters = globalCallbackParameters;
    }

    public Map<String, String> getGlobalPartnerParameters() {
        return globalPartnerParameters;
    }

    public void setGlobalPartnerParameters(Map<String, String> globalPartnerParameters) {
        this.globalPartnerParameters = globalPartnerParameters;
    }

    public OnAdjustListener getListener() {
        return listener;
    }

    public void setListener(OnAdjustListener listener) {
        // Null is accepted; this class does not require a listener.
        this.listener = listener;
    }

    public AdjustLogLevel getLogLevel() {
        return logLevel;
    }

    public void setLogLevel(AdjustLogLevel logLevel) {
        // Overwrites the DEBUG default; null is stored as given.
        this.logLevel = logLevel;
    }

    public Map<String, String> getProperties() {
        return properties;
    }

    public void setProperties(Map<String, String> properties) {
        // Stores the reference; properties has no initializer, so it is null until set.
        this.properties = properties;
    }

    public String getSdkPrefix() {
        return sdkPrefix;
    }

    public void setSdkPrefix(String sdkPrefix) {
        // Accepts any string including null, replacing the empty default.
        this.sdkPrefix = sdkPrefix;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public String getProcessName() {
        return processName;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public String getDefaultTracker() {
        return defaultTracker;
    }

    public void setDefaultTracker(String defaultTracker) {
        this.defaultTracker = defaultTracker;
    }

    public String getExternalDeviceId() {
        return externalDeviceId;
    }

    public void setExternalDeviceId(String externalDeviceId) {
        this.externalDeviceId = externalDeviceId;
    }

    @Deprecated
    public String getUrlStrategy() {
        return urlStrategy;
    }

    @Deprecated
    public void setUrlStrategy(String urlStrategy) {
        this.urlStrategy = urlStrategy;
    }

    public AdjustUrlStrategy getAdjustUrlStrategy() {
        return adjustUrlStrategy;
    }

    /**
     * Stores the typed strategy; the deprecated urlStrategy string is left untouched.
     */
    public void setAdjustUrlStrategy(AdjustUrlStrategy adjustUrlStrategy) {
        this.adjustUrlStrategy = adjustUrlStrategy;
    }

    /**
     * Returns a boxed Double; if setDelayStart(null) was called, unboxing the result to double
     * throws NullPointerException.
     */
    public Double getDelayStart() {
        return delayStart;
    }

    public void setDelayStart(Double delayStart) {
        this.delayStart = delayStart;
    }

    public long getSecretId() {
        return secretId;
    }

    /**
     * Default 0; no range check, so any long is stored.
     */
    public void setSecretId(long secretId) {
        this.secretId = secretId;
    }

    public void setInfo1(long info1) {
        this.info1 = info1;
    }

    public void setInfo2(long info2) {
        this.info2 = info2;
    }

    public void setInfo3(long info3) {
        this.info3 = info3;
    }

    public void setInfo4(long info4) {
        this.info4 = info4;
    }

    public long getInfo1() {
        return info1;
    }

    public long getInfo2() {
        return info2;
    }

    public long getInfo3() {
        return info3;
    }

    public long getInfo4() {
        return info4;
    }

    /**
     * These boolean switches have no initializer, so each reads false until its setter is called.
     */
    public boolean isAllowSuppressLogLevel() {
        return allowSuppressLogLevel;
    }

    public void setAllowSuppressLogLevel(boolean allowSuppressLogLevel) {
        this.allowSuppressLogLevel = allowSuppressLogLevel;
    }

    public boolean isEventBufferingEnabled() {
        return eventBufferingEnabled;
    }

    public void setEventBufferingEnabled(boolean eventBufferingEnabled) {
        this.eventBufferingEnabled = eventBufferingEnabled;
    }

    public boolean isCostDataInAttribution() {
        return costDataInAttribution;
    }

    public void setCostDataInAttribution(boolean costDataInAttribution) {
        this.costDataInAttribution = costDataInAttribution;
    }

    public boolean isSendInBackground() {
        return sendInBackground;
    }

    public void setSendInBackground(boolean sendInBackground) {
        this.sendInBackground = sendInBackground;
    }

    public boolean isNeedsCost() {
        return needsCost;
    }

    public void setNeedsCost(boolean needsCost) {
        this.needsCost = needsCost;
    }

    public boolean isDeviceKnown() {
        return deviceKnown;
    }

    public void setDeviceKnown(boolean deviceKnown) {
        this.deviceKnown = deviceKnown;
    }

    public boolean isPreinstallTrackingEnabled() {
        return preinstallTrackingEnabled;
    }

    public void setPreinstallTrackingEnabled(boolean preinstallTrackingEnabled) {
        this.preinstallTrackingEnabled = preinstallTrackingEnabled;
    }

    @Override
    public String toString() {
        // Lists most fields but leaves out properties, the two strategy objects,
        // eventDeduplicationIdsMaxSize, the two compliance flags and both global maps, so a new
        // field appears here only if added by hand; listener prints through its own toString.
        return "AdjustConfigData{" +
                "listener=" + listener +
                ", logLevel=" + logLevel +
                ", sdkPrefix='" + sdkPrefix + '\'' +
                ", userAgent='" + userAgent + '\'' +
                ", processName='" + processName + '\'' +
                ", defaultTracker='" + defaultTracker + '\'' +
                ", externalDeviceId='" + externalDeviceId + '\'' +
                ", urlStrategy='" + urlStrategy + '\'' +
                ", delayStart=" + delayStart +
                ", allowSuppressLogLevel=" + allowSuppressLogLevel +
                ", eventBufferingEnabled=" + eventBufferingEnabled +
                ", sendInBackground=" + sendInBackground +
                ", costDataInAttribution=" + costDataInAttribution +
                ", needsCost=" + needsCost +
                ", deviceKnown=" + deviceKnown +
                ", preinstallTrackingEnabled=" + preinstallTrackingEnabled +
                ", secretId=" + secretId +
                ", info1=" + info1 +
                ", info2=" + info2 +
                ", info3=" + info3 +
                ", info4=" + info4 +
                '}';
    }

    public int getEventDeduplicationIdsMaxSize() {
        // Defaults to 0 with no check; negative values are stored unchanged.
        return eventDeduplicationIdsMaxSize;
    }

    public void setEventDeduplicationIdsMaxSize(int eventDeduplicationIdsMaxSize) {
        this.eventDeduplicationIdsMaxSize = eventDeduplicationIdsMaxSize;
    }

    public boolean isCoppaCompliance() {
        // coppaCompliance and playStoreKidsCompliance are independent flags; setting one leaves
        // the other as it was.
        return coppaCompliance;
    }

    public void setCoppaCompliance(boolean coppaCompliance) {
        this.coppaCompliance = coppaCompliance;
    }

    public boolean isPlayStoreKidsCompliance() {
        return playStoreKidsCompliance;
    }

    public void setPlayStoreKidsCompliance(boolean playStoreKidsCompliance) {
        this.playStoreKidsCompliance = playStoreKidsCompliance;
    }

    public AdjustV5UrlStrategy getAdjustV5UrlStrategy() {
        // Null until set, since the field has no initializer.
        return adjustV5UrlStrategy;
    }

    public void setAdjustV5UrlStrategy(AdjustV5UrlStrategy adjustV5UrlStrategy) {
        this.adjustV5UrlStrategy = adjustV5UrlStrategy;
    }
}
