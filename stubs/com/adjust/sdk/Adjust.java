/*
 * Stand-in for the Adjust SDK v5 entry point (an attribution service, not served here). It keeps
 * what the real SDK keeps on the device (the config from initSdk, the enabled and offline state,
 * global parameters, adid, attribution, last deep link) and hands each package the real SDK would
 * send to StandInAdjustServer, whose answers come back through the config's callbacks on the main
 * thread. Events and ad revenue tracked before initSdk are dropped; third-party sharing,
 * measurement consent and the push token wait for initSdk; every package waits while offline;
 * nothing is sent while disabled.
 */
package com.adjust.sdk;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Adjust {

    private static final String TAG = "Adjust";
    private static final String SDK_VERSION = "android5.standin";
    private static final Handler sMain = new Handler(Looper.getMainLooper());

    private static AdjustConfig sConfig;
    private static boolean sEnabled = true;
    private static boolean sOffline;
    private static String sAdid;
    private static AdjustAttribution sAttribution;
    private static Uri sLastDeeplink;
    private static final Map<String, String> sGlobalCallbackParameters = new LinkedHashMap<>();
    private static final Map<String, String> sGlobalPartnerParameters = new LinkedHashMap<>();
    /** Packages waiting for initSdk or for online mode: kind and fields. */
    private static final List<Object[]> sWaiting = new ArrayList<>();
    private static final List<OnAttributionReadListener> sAttributionReaders = new ArrayList<>();
    private static final List<OnAdidReadListener> sAdidReaders = new ArrayList<>();

    private Adjust() {
    }

    static synchronized void reset() {
        sConfig = null;
        sEnabled = true;
        sOffline = false;
        sAdid = null;
        sAttribution = null;
        sLastDeeplink = null;
        sGlobalCallbackParameters.clear();
        sGlobalPartnerParameters.clear();
        sWaiting.clear();
        sAttributionReaders.clear();
        sAdidReaders.clear();
    }

    public static synchronized void initSdk(AdjustConfig config) {
        if (sConfig != null) {
            Log.w(TAG, "Adjust already initialized");
            return;
        }
        if (config == null || config.appToken == null || config.appToken.isEmpty()) {
            Log.e(TAG, "AdjustConfig not initialized correctly");
            return;
        }
        sConfig = config;
        Log.i(TAG, "initSdk " + config.settings + ", log level " + config.logLevel);
        Map<String, Object> session = new LinkedHashMap<>(config.settings);
        session.put("callback_params", new LinkedHashMap<>(sGlobalCallbackParameters));
        session.put("partner_params", new LinkedHashMap<>(sGlobalPartnerParameters));
        sWaiting.add(0, new Object[]{"session", session});
        flush();
    }

    public static void trackEvent(AdjustEvent event) {
        Map<String, Object> fields = new LinkedHashMap<>(event.fields);
        fields.put("callback_params", merged(sGlobalCallbackParameters, event.callbackParameters));
        fields.put("partner_params", merged(sGlobalPartnerParameters, event.partnerParameters));
        send("event", fields, false);
    }

    public static void trackAdRevenue(AdjustAdRevenue adRevenue) {
        Map<String, Object> fields = new LinkedHashMap<>(adRevenue.fields);
        fields.put("callback_params", merged(sGlobalCallbackParameters, adRevenue.callbackParameters));
        fields.put("partner_params", merged(sGlobalPartnerParameters, adRevenue.partnerParameters));
        send("ad_revenue", fields, false);
    }

    public static void trackThirdPartySharing(AdjustThirdPartySharing thirdPartySharing) {
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put("sharing", thirdPartySharing.isEnabled);
        fields.put("granular_third_party_sharing_options", thirdPartySharing.granularOptions);
        fields.put("partner_sharing_settings", thirdPartySharing.partnerSharingSettings);
        send("third_party_sharing", fields, true);
    }

    public static void trackMeasurementConsent(boolean consentMeasurement) {
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put("measurement", consentMeasurement);
        send("measurement_consent", fields, true);
    }

    public static void setPushToken(String token, Context context) {
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put("push_token", token);
        send("push_token", fields, true);
    }

    public static void processDeeplink(AdjustDeeplink adjustDeeplink, Context context) {
        synchronized (Adjust.class) {
            sLastDeeplink = adjustDeeplink.url;
        }
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put("source", "deeplink");
        fields.put("deeplink", String.valueOf(adjustDeeplink.url));
        send("sdk_click", fields, false);
    }

    public static void gdprForgetMe(Context context) {
        send("gdpr", new LinkedHashMap<String, Object>(), true);
        synchronized (Adjust.class) {
            sEnabled = false;
        }
    }

    public static synchronized void addGlobalCallbackParameter(String key, String value) {
        sGlobalCallbackParameters.put(key, value);
    }

    public static synchronized void removeGlobalCallbackParameter(String key) {
        sGlobalCallbackParameters.remove(key);
    }

    public static synchronized void removeGlobalCallbackParameters() {
        sGlobalCallbackParameters.clear();
    }

    public static synchronized void addGlobalPartnerParameter(String key, String value) {
        sGlobalPartnerParameters.put(key, value);
    }

    public static synchronized void removeGlobalPartnerParameter(String key) {
        sGlobalPartnerParameters.remove(key);
    }

    public static synchronized void removeGlobalPartnerParameters() {
        sGlobalPartnerParameters.clear();
    }

    public static synchronized void switchToOfflineMode() {
        sOffline = true;
    }

    public static synchronized void switchBackToOnlineMode() {
        sOffline = false;
        flush();
    }

    public static synchronized void disable() {
        // The flag lives only in memory and is enabled again in a new process, unlike the real
        // SDK, which stores the disabled state on the device so that it holds across launches.
        sEnabled = false;
    }

    public static synchronized void enable() {
        sEnabled = true;
    }

    public static void isEnabled(Context context, final OnIsEnabledListener listener) {
        final boolean enabled;
        synchronized (Adjust.class) {
            enabled = sEnabled;
        }
        sMain.post(new Runnable() {
            @Override
            public void run() {
                listener.onIsEnabledRead(enabled);
            }
        });
    }

    /** Answers once the server has given the install its attribution. */
    public static synchronized void getAttribution(OnAttributionReadListener listener) {
        sAttributionReaders.add(listener);
        answerReaders();
    }

    /** Answers once the server has given the install its adid. */
    public static synchronized void getAdid(OnAdidReadListener listener) {
        sAdidReaders.add(listener);
        answerReaders();
    }

    /** No Play services advertising id provider on this device: answers null. */
    public static void getGoogleAdId(Context context, final OnGoogleAdIdReadListener listener) {
        sMain.post(new Runnable() {
            @Override
            public void run() {
                listener.onGoogleAdIdRead(null);
            }
        });
    }

    /** Not a Fire OS device: answers null. */
    public static void getAmazonAdId(Context context, final OnAmazonAdIdReadListener listener) {
        sMain.post(new Runnable() {
            @Override
            public void run() {
                listener.onAmazonAdIdRead(null);
            }
        });
    }

    public static void getSdkVersion(final OnSdkVersionReadListener listener) {
        sMain.post(new Runnable() {
            @Override
            public void run() {
                // Always answers the fixed SDK_VERSION, never an actual SDK version number as the
                // real SDK does.
                listener.onSdkVersionRead(SDK_VERSION);
            }
        });
    }

    public static void getLastDeeplink(Context context, final OnLastDeeplinkReadListener listener) {
        final Uri last;
        synchronized (Adjust.class) {
            last = sLastDeeplink;
        }
        sMain.post(new Runnable() {
            @Override
            public void run() {
                listener.onLastDeeplinkRead(last);
            }
        });
    }

    private static Map<String, String> merged(Map<String, String> global, Map<String, String> own) {
        Map<String, String> all;
        synchronized (Adjust.class) {
            all = new LinkedHashMap<>(global);
        }
        all.putAll(own);
        return all;
    }

    private static synchronized void send(String kind, Map<String, Object> fields, boolean keptBeforeInit) {
        if (!sEnabled) {
            Log.w(TAG, "Adjust is disabled, " + kind + " not sent");
            return;
        }
        if (sConfig == null && !keptBeforeInit) {
            Log.e(TAG, "Adjust not initialized, can't track " + kind);
            return;
        }
        sWaiting.add(new Object[]{kind, fields});
        flush();
    }

    @SuppressWarnings("unchecked")
    private static synchronized void flush() {
        if (sConfig == null || sOffline) {
            return;
        }
        List<Object[]> waiting = new ArrayList<>(sWaiting);
        sWaiting.clear();
        for (Object[] item : waiting) {
            String kind = (String) item[0];
            Map<String, Object> fields = (Map<String, Object>) item[1];
            answered(kind, fields, StandInAdjustServer.receive(kind, fields));
        }
    }

    private static void answered(String kind, Map<String, Object> fields, JSONObject answer) {
        final AdjustConfig config = sConfig;
        sAdid = answer.optString("adid");
        JSONObject attribution = answer.optJSONObject("attribution");
        if (attribution != null) {
            final AdjustAttribution changed = new AdjustAttribution();
            changed.trackerToken = attribution.optString("tracker_token");
            changed.trackerName = attribution.optString("tracker_name");
            changed.network = attribution.optString("network");
            changed.costAmount = attribution.optDouble("cost_amount");
            sAttribution = changed;
            if (config.onAttributionChangedListener != null) {
                sMain.post(new Runnable() {
                    @Override
                    public void run() {
                        config.onAttributionChangedListener.onAttributionChanged(changed);
                    }
                });
            }
        }
        answerReaders();
        if ("session".equals(kind) && config.onSessionTrackingSucceededListener != null) {
            final AdjustSessionSuccess success = new AdjustSessionSuccess();
            success.adid = sAdid;
            success.message = answer.optString("message");
            success.timestamp = answer.optString("timestamp");
            success.jsonResponse = answer;
            sMain.post(new Runnable() {
                @Override
                public void run() {
                    config.onSessionTrackingSucceededListener.onSessionTrackingSucceeded(success);
                }
            });
        } else if ("event".equals(kind) && config.onEventTrackingSucceededListener != null) {
            final AdjustEventSuccess success = new AdjustEventSuccess();
            success.adid = sAdid;
            success.message = answer.optString("message");
            success.timestamp = answer.optString("timestamp");
            success.eventToken = (String) fields.get("event_token");
            success.callbackId = (String) fields.get("callback_id");
            success.jsonResponse = answer;
            sMain.post(new Runnable() {
                @Override
                public void run() {
                    config.onEventTrackingSucceededListener.onEventTrackingSucceeded(success);
                }
            });
        }
    }

    private static void answerReaders() {
        if (sAttribution != null) {
            final AdjustAttribution attribution = sAttribution;
            for (final OnAttributionReadListener reader : sAttributionReaders) {
                sMain.post(new Runnable() {
                    @Override
                    public void run() {
                        reader.onAttributionRead(attribution);
                    }
                });
            }
            sAttributionReaders.clear();
        }
        if (sAdid != null) {
            final String adid = sAdid;
            for (final OnAdidReadListener reader : sAdidReaders) {
                sMain.post(new Runnable() {
                    @Override
                    public void run() {
                        reader.onAdidRead(adid);
                    }
                });
            }
            sAdidReaders.clear();
        }
    }
}
