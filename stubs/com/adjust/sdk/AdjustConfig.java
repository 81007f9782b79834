// Stand-in for the Adjust SDK v5 AdjustConfig (attribution service, not served; see Adjust): the
// settings and callbacks that Adjust.initSdk starts the stand-in with.
package com.adjust.sdk;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AdjustConfig {
    public static final String ENVIRONMENT_SANDBOX = "sandbox";
    public static final String ENVIRONMENT_PRODUCTION = "production";

    final Context context;
    final String appToken;
    final String environment;
    /** The settings sent with each session package. */
    final Map<String, Object> settings = new LinkedHashMap<>();
    LogLevel logLevel = LogLevel.INFO;
    String defaultTracker;
    OnAttributionChangedListener onAttributionChangedListener;
    OnEventTrackingSucceededListener onEventTrackingSucceededListener;
    OnEventTrackingFailedListener onEventTrackingFailedListener;
    OnSessionTrackingSucceededListener onSessionTrackingSucceededListener;
    OnSessionTrackingFailedListener onSessionTrackingFailedListener;
    OnDeferredDeeplinkResponseListener onDeferredDeeplinkResponseListener;

    /**
     * allowSuppressLogLevel is ignored here, and setLogLevel only stores the level; in the Adjust
     * SDK this flag decides whether a SUPPRESS log level is honoured.
     */
    public AdjustConfig(Context context, String appToken, String environment, boolean allowSuppressLogLevel) {
        this.context = context.getApplicationContext();
        this.appToken = appToken;
        this.environment = environment;
        settings.put("app_token", appToken);
        settings.put("environment", environment);
    }

    public void setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
    }

    public void setExternalDeviceId(String externalDeviceId) {
        settings.put("external_device_id", externalDeviceId);
    }

    public void setDefaultTracker(String defaultTracker) {
        this.defaultTracker = defaultTracker;
        settings.put("default_tracker", defaultTracker);
    }

    public void enableCostDataInAttribution() {
        settings.put("needs_cost", true);
    }

    public void enableSendingInBackground() {
        settings.put("send_in_background", true);
    }

    public void enablePreinstallTracking() {
        settings.put("preinstall_tracking", true);
    }

    public void setProcessName(String processName) {
        settings.put("process_name", processName);
    }

    public void setEventDeduplicationIdsMaxSize(Integer eventDeduplicationIdsMaxSize) {
        settings.put("event_deduplication_ids_max_size", eventDeduplicationIdsMaxSize);
    }

    public void setUrlStrategy(List<String> urlStrategyDomains, boolean useSubdomains, boolean isDataResidency) {
        settings.put("url_strategy_domains", urlStrategyDomains);
        settings.put("use_subdomains", useSubdomains);
        settings.put("data_residency", isDataResidency);
    }

    public void enableCoppaCompliance() {
        settings.put("ff_coppa", true);
    }

    public void enablePlayStoreKidsCompliance() {
        settings.put("ff_play_store_kids_app", true);
    }

    public void setFbAppId(String fbAppId) {
        settings.put("fb_app_id", fbAppId);
    }

    public void setOnAttributionChangedListener(OnAttributionChangedListener listener) {
        onAttributionChangedListener = listener;
    }

    public void setOnEventTrackingSucceededListener(OnEventTrackingSucceededListener listener) {
        onEventTrackingSucceededListener = listener;
    }

    public void setOnEventTrackingFailedListener(OnEventTrackingFailedListener listener) {
        onEventTrackingFailedListener = listener;
    }

    public void setOnSessionTrackingSucceededListener(OnSessionTrackingSucceededListener listener) {
        onSessionTrackingSucceededListener = listener;
    }

    public void setOnSessionTrackingFailedListener(OnSessionTrackingFailedListener listener) {
        onSessionTrackingFailedListener = listener;
    }

    public void setOnDeferredDeeplinkResponseListener(OnDeferredDeeplinkResponseListener listener) {
        onDeferredDeeplinkResponseListener = listener;
    }
}
