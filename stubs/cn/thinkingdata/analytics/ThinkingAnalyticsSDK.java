// Stand-in for ThinkingData's analytics instance (not served): builds each event or user
// property change as JSON ("#type", "#event_name", "#time", "#distinct_id", "#account_id",
// "properties" with the super and dynamic super properties merged in) and posts it for real to
// <server url>/sync as {"#app_id": ..., "data": [event]} through the TEHttpClient stand-in.
package cn.thinkingdata.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import cn.thinkingdata.core.network.Request;
import cn.thinkingdata.core.network.TDNetResponse;
import cn.thinkingdata.core.network.TEHttpCallback;
import cn.thinkingdata.core.network.TEHttpClient;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ThinkingAnalyticsSDK {

    private static final String TAG = "ThinkingAnalyticsSDK";
    private static final Map<String, ThinkingAnalyticsSDK> sInstances = new HashMap<>();

    public enum AutoTrackEventType {
        APP_INSTALL,
        APP_START,
        APP_END,
        APP_CRASH,
    }

    public interface DynamicSuperPropertiesTracker {
        JSONObject getDynamicSuperProperties();
    }

    /**
     * The preset properties of this device and app.
     */
    public static class PresetProperties {
        private final JSONObject mProperties;

        PresetProperties(JSONObject properties) {
            mProperties = properties;
        }

        public JSONObject toEventPresetProperties() {
            return mProperties;
        }
    }

    private final TDConfig mConfig;
    private final SharedPreferences mSp;
    private final TEHttpClient mClient = new TEHttpClient.Builder().build();
    private JSONObject mSuperProperties = new JSONObject();
    private DynamicSuperPropertiesTracker mDynamicTracker;
    private String mDistinctId;
    private String mAccountId;
    private int mThirdPartySharing;

    private ThinkingAnalyticsSDK(TDConfig config) {
        mConfig = config;
        mSp = config.mContext.getSharedPreferences("td_standin_" + config.mAppId, Context.MODE_PRIVATE);
        if (!mSp.contains("device_id")) {
            mSp.edit().putString("device_id", UUID.randomUUID().toString()).apply();
        }
        mDistinctId = mSp.getString("distinct_id", getDeviceId());
        mAccountId = mSp.getString("account_id", null);
    }

    public static ThinkingAnalyticsSDK sharedInstance(TDConfig config) {
        synchronized (sInstances) {
            ThinkingAnalyticsSDK instance = sInstances.get(config.mAppId);
            if (instance == null) {
                instance = new ThinkingAnalyticsSDK(config);
                sInstances.put(config.mAppId, instance);
            }
            return instance;
        }
    }

    public synchronized void setSuperProperties(JSONObject properties) {
        // Super properties live only in memory here and are gone when the process restarts, unlike
        // the real SDK, which saves them on the device.
        merge(mSuperProperties, properties);
    }

    public synchronized void clearSuperProperties() {
        mSuperProperties = new JSONObject();
    }

    public void setDynamicSuperPropertiesTracker(DynamicSuperPropertiesTracker tracker) {
        mDynamicTracker = tracker;
    }

    /**
     * Install is tracked once per app data, start each time auto tracking is switched on.
     */
    public void enableAutoTrack(List<AutoTrackEventType> types) {
        if (types.contains(AutoTrackEventType.APP_INSTALL) && !mSp.getBoolean("installed", false)) {
            mSp.edit().putBoolean("installed", true).apply();
            track("ta_app_install", null, new Date(), TimeZone.getDefault());
        }
        if (types.contains(AutoTrackEventType.APP_START)) {
            track("ta_app_start", null, new Date(), TimeZone.getDefault());
        }
    }

    public void enableThirdPartySharing(int types) {
        // The bits are only recorded here; nothing reads mThirdPartySharing, while the real SDK
        // uses them to hand its ids to the named third-party SDKs.
        mThirdPartySharing |= types;
    }

    public String getDeviceId() {
        return mSp.getString("device_id", "");
    }

    public String getDistinctId() {
        return mDistinctId;
    }

    public void identify(String distinctId) {
        mDistinctId = distinctId;
        mSp.edit().putString("distinct_id", distinctId).apply();
    }

    public void login(String accountId) {
        mAccountId = accountId;
        mSp.edit().putString("account_id", accountId).apply();
    }

    public void logout() {
        mAccountId = null;
        mSp.edit().remove("account_id").apply();
    }

    public PresetProperties getPresetProperties() {
        JSONObject json = new JSONObject();
        try {
            json.put("#device_id", getDeviceId());
            json.put("#os", "Android");
            json.put("#os_version", Build.VERSION.RELEASE);
            json.put("#manufacturer", Build.MANUFACTURER);
            json.put("#device_model", Build.MODEL);
            json.put("#zone_offset", TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3600000.0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new PresetProperties(json);
    }

    public void track(String eventName, JSONObject properties, Date time, TimeZone timeZone) {
        JSONObject merged = new JSONObject();
        synchronized (this) {
            merge(merged, mSuperProperties);
        }
        DynamicSuperPropertiesTracker tracker = mDynamicTracker;
        if (tracker != null) {
            merge(merged, tracker.getDynamicSuperProperties());
        }
        merge(merged, properties);
        send(build("track", eventName, null, merged, time, timeZone));
    }

    public void track(ThinkingAnalyticsEvent event) {
        if (event == null) {
            return;
        }
        JSONObject merged = new JSONObject();
        synchronized (this) {
            merge(merged, mSuperProperties);
        }
        merge(merged, event.mProperties);
        send(build(event.getType(), event.mEventName, event.getEventId(), merged, new Date(), TimeZone.getDefault()));
    }

    public void user_set(JSONObject properties) {
        send(build("user_set", null, null, properties, new Date(), TimeZone.getDefault()));
    }

    public void user_setOnce(JSONObject properties) {
        send(build("user_setOnce", null, null, properties, new Date(), TimeZone.getDefault()));
    }

    public void user_add(String property, Number value) {
        JSONObject properties = new JSONObject();
        try {
            properties.put(property, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        send(build("user_add", null, null, properties, new Date(), TimeZone.getDefault()));
    }

    private JSONObject build(String type, String eventName, String eventId, JSONObject properties,
                             Date time, TimeZone timeZone) {
        JSONObject json = new JSONObject();
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
            format.setTimeZone(timeZone == null ? TimeZone.getDefault() : timeZone);
            json.put("#type", type);
            json.put("#time", format.format(time == null ? new Date() : time));
            json.put("#distinct_id", mDistinctId);
            if (mAccountId != null) {
                json.put("#account_id", mAccountId);
            }
            if (eventName != null) {
                json.put("#event_name", eventName);
            }
            if (eventId != null) {
                json.put("#event_id", eventId);
            }
            // Only the merged properties go in; the real SDK also adds its preset properties, such
            // as #device_id and #os, to each event.
            json.put("properties", properties == null ? new JSONObject() : properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    private void send(final JSONObject event) {
        JSONObject body = new JSONObject();
        try {
            body.put("#app_id", mConfig.mAppId);
            body.put("data", new JSONArray().put(event));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (TDAnalytics.sLogEnabled) {
            Log.d(TAG, "send: " + body);
        }
        Request request = new Request.Builder()
                .url(mConfig.mServerUrl.replaceAll("/+$", "") + "/sync")
                .addHeader("Content-Type", "application/json")
                .post(body.toString())
                .build();
        // Each event goes out in its own request at once and is dropped after a failed send, with
        // only a warning logged, unlike the real SDK, which stores events on the device and
        // uploads them in batches, trying again later.
        mClient.newCall(request).enqueue(new TEHttpCallback() {
            @Override
            public void onFailure(int errorCode, String errorMessage) {
                Log.w(TAG, "send failed, code " + errorCode + ": " + errorMessage);
            }

            @Override
            public void onSuccess(TDNetResponse response) {
                if (TDAnalytics.sLogEnabled) {
                    Log.d(TAG, "sent: " + response.responseData);
                }
            }
        });
    }

    private static void merge(JSONObject target, JSONObject source) {
        if (source == null) {
            return;
        }
        Iterator<String> keys = source.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                target.put(key, source.opt(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
