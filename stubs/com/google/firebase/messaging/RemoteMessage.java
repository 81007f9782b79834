// Stand-in for Firebase Cloud Messaging's RemoteMessage (not served; FCM is a push service): a
// message as FCM delivers it in an intent's extras. "google.message_id" is its id, the
// "gcm.n.*" keys its notification, the other keys (not "google.*", "gcm.*", "from",
// "collapse_key", "message_type") its data.
package com.google.firebase.messaging;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    private final Bundle mBundle;

    public RemoteMessage(Bundle bundle) {
        mBundle = bundle;
    }

    public String getMessageId() {
        String id = mBundle.getString("google.message_id");
        return id != null ? id : mBundle.getString("message_id");
    }

    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : mBundle.keySet()) {
            Object value = mBundle.get(key);
            if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.")
                    && !key.equals("from") && !key.equals("collapse_key") && !key.equals("message_type")) {
                data.put(key, (String) value);
            }
        }
        return data;
    }

    public Notification getNotification() {
        for (String key : mBundle.keySet()) {
            // Any gcm.n. key makes a notification here. FCM's own parser wants gcm.n.e set to "1"
            // (or its older gcm.notification. form) and also reads the older prefix for every
            // field.
            if (key.startsWith("gcm.n.")) {
                return new Notification(mBundle);
            }
        }
        return null;
    }

    public Intent toIntent() {
        return new Intent().putExtras(mBundle);
    }

    public static class Notification {
        private final Bundle mBundle;

        Notification(Bundle bundle) {
            mBundle = bundle;
        }

        private String string(String key) {
            return mBundle.getString("gcm.n." + key);
        }

        private Integer integer(String key) {
            String value = string(key);
            // A value that is not a number throws NumberFormatException here, and so does
            // getEventTime with Long.valueOf. FCM's parser logs such a value and gives null
            // instead.
            return value == null ? null : Integer.valueOf(value);
        }

        private boolean flag(String key) {
            return "1".equals(string(key)) || "true".equals(string(key));
        }

        private Uri uri(String key) {
            String value = string(key);
            return value == null ? null : Uri.parse(value);
        }

        private JSONArray array(String key) {
            String value = string(key);
            try {
                return value == null ? null : new JSONArray(value);
            } catch (JSONException e) {
                return null;
            }
        }

        private String[] strings(String key) {
            JSONArray array = array(key);
            if (array == null) {
                return null;
            }
            String[] values = new String[array.length()];
            for (int i = 0; i < values.length; i++) {
                values[i] = array.optString(i);
            }
            return values;
        }

        public String getTitle() {
            return string("title");
        }

        public String getTitleLocalizationKey() {
            return string("title_loc_key");
        }

        public String[] getTitleLocalizationArgs() {
            return strings("title_loc_args");
        }

        public String getBody() {
            return string("body");
        }

        public String getBodyLocalizationKey() {
            return string("body_loc_key");
        }

        public String[] getBodyLocalizationArgs() {
            return strings("body_loc_args");
        }

        public String getIcon() {
            return string("icon");
        }

        public Uri getImageUrl() {
            return uri("image");
        }

        public String getSound() {
            return string("sound");
        }

        public String getTag() {
            return string("tag");
        }

        public String getColor() {
            return string("color");
        }

        public String getClickAction() {
            return string("click_action");
        }

        public String getChannelId() {
            return string("android_channel_id");
        }

        public Uri getLink() {
            return uri("link");
        }

        public String getTicker() {
            return string("ticker");
        }

        public Integer getNotificationPriority() {
            return integer("notification_priority");
        }

        public Integer getVisibility() {
            return integer("visibility");
        }

        public Integer getNotificationCount() {
            return integer("notification_count");
        }

        public boolean getSticky() {
            return flag("sticky");
        }

        public boolean getLocalOnly() {
            return flag("local_only");
        }

        public boolean getDefaultSound() {
            return flag("default_sound");
        }

        public boolean getDefaultVibrateSettings() {
            return flag("default_vibrate_timings");
        }

        public boolean getDefaultLightSettings() {
            return flag("default_light_settings");
        }

        public Long getEventTime() {
            String value = string("event_time");
            return value == null ? null : Long.valueOf(value);
        }

        public int[] getLightSettings() {
            JSONArray array = array("light_settings");
            if (array == null) {
                return null;
            }
            int[] values = new int[array.length()];
            for (int i = 0; i < values.length; i++) {
                // Every element goes through optInt, so a colour given as a string such as
                // "#FF0000" becomes 0, and any length passes. FCM's parser reads the first element
                // with Color.parseColor and gives null unless there are exactly three elements.
                values[i] = array.optInt(i);
            }
            return values;
        }

        public long[] getVibrateTimings() {
            JSONArray array = array("vibrate_timings");
            if (array == null) {
                return null;
            }
            long[] values = new long[array.length()];
            for (int i = 0; i < values.length; i++) {
                values[i] = array.optLong(i);
            }
            return values;
        }
    }
}
