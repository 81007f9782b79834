/*
 * Carries one received push message, made of the raw Bundle plus a separately supplied data map
 * and Notification. Each Bundle-based getter reads a fixed key on every call, with fallback keys
 * for the message ID and both priorities. Sent time and TTL accept either a typed number or a
 * String and fall back to 0. The constructor is private, so a RemoteMessage can only be made
 * through RemoteMessageBuilder. Notification is a plain value object whose fields
 * NotificationBuilder.build fills.
 */
package com.q1.sdk.push.server.data;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.q1.sdk.common.utils.ParseUtils;
import com.q1.sdk.common.utils.TypeCastUtils;

import java.util.Arrays;
import java.util.Map;

/**
 * 消息载体
 */

public class RemoteMessage {


    /**
     * The source for every Bundle-based getter below. It is final and set only by the constructor.
     * If the builder was never given a bundle it is null, and each of those getters then throws
     * NullPointerException.
     */
    private final Bundle bundle;
    /**
     * data and notification are supplied by the builder on their own. Nothing here derives them
     * from the bundle, so they can disagree with its contents.
     */
    private Map<String, String> data;
    private Notification notification;

    /**
     * Private, so RemoteMessageBuilder.build is the only way in. The bundle goes through here
     * because the field is final, while data and notification are assigned afterwards.
     */
    private RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    /**
     * 获取原始消息中的 {@link Bundle}。
     */
    public Bundle getBundle() {
        // Returns the same Bundle instance, not a copy, so changes made to it show up in every
        // later getter call.
        return bundle;
    }

    /**
     * 获取发送这条消息的 Sender ID。
     */
    public String getSenderId() {
        // Bundle.getString returns null when the key is absent or its value is not a String. That
        // makes this getter and the other plain string getters return null in those cases rather
        // than throwing.
        return this.bundle.getString("google.c.sender.id");
    }

    /**
     * 获取消息发件人的 ID
     */
    public String getFrom() {
        return this.bundle.getString("from");
    }

    /**
     * 获取收件人的 ID
     */
    public String getTo() {
        return this.bundle.getString("google.to");
    }

    /**
     * 获取原始消息数据
     */
    public byte[] getRawData() {
        // Returns null when "rawData" is missing or holds something other than a byte array.
        return this.bundle.getByteArray("rawData");
    }

    /**
     * 获取消息的 collapse_key
     */
    public String getCollapseKey() {
        return this.bundle.getString("collapse_key");
    }

    /**
     * 获取消息 ID，优先取 google.message_id，其次取 message_id
     */
    public String getMessageId() {
        // google.message_id takes precedence. For example, with only message_id="abc" the result
        // is "abc", and with both keys set the google.message_id value wins. When neither key is
        // present the result is null.
        String messageId = this.bundle.getString("google.message_id");
        return messageId == null ? this.bundle.getString("message_id") : messageId;
    }

    /**
     * 获取消息类型
     */
    public String getMessageType() {
        return this.bundle.getString("message_type");
    }

    /**
     * 获取发送时间，无法解析时返回 0
     */
    public long getSentTime() {
        // bundle.get is used because the value may arrive typed or as text. A Long is returned as
        // is, and a String is parsed. A missing key, an Integer, or any other type falls through
        // to 0L.
        Object sentTime = this.bundle.get("google.sent_time");
        if (sentTime instanceof Long) {
            return (Long) sentTime;
        } else if (sentTime instanceof String) {
            try {
                // A String value goes to ParseUtils.stringToLong with 0 as its second argument.
                // The catch only handles a NumberFormatException escaping that call, which logs
                // the raw value and ends in the 0L below.
                return ParseUtils.stringToLong(TypeCastUtils.castOrDefault(String.class, sentTime, ""), 0);
            } catch (NumberFormatException e) {
                Log.w("FirebaseMessaging", "Invalid sent time: " + sentTime);
            }
        }
        // Reached for absent or unsupported values and for a failed parse, so 0 stands for both
        // "not sent" and "unreadable".
        return 0L;
    }

    /**
     * 获取消息的生存时间，无法解析时返回 0
     */
    public int getTtl() {
        // Mirrors getSentTime but for int. Only Integer and String values are read, so a TTL
        // stored as a Long yields 0.
        Object ttl = this.bundle.get("google.ttl");
        if (ttl instanceof Integer) {
            return TypeCastUtils.castOrDefault(Integer.class, ttl, 0);
        } else {
            if (ttl instanceof String) {
                try {
                    // A String TTL is parsed with 0 as the second argument. For example, "3600" is
                    // handed to stringToInt, and a NumberFormatException from it is logged and
                    // turns into 0.
                    return ParseUtils.stringToInt(TypeCastUtils.castOrDefault(String.class, ttl, ""), 0);
                } catch (NumberFormatException e) {
                    Log.w("FirebaseMessaging", "Invalid TTL: " + ttl);
                }
            }
            return 0;
        }
    }

    /**
     * 获取消息的原始优先级，按以下值之一编号：
     * 0 - 未知 1 - 高 2 - 正常
     */
    public int getOriginalPriority() {
        // google.original_priority is preferred, and google.priority is used only when it is
        // absent. For example, original="normal" with priority="high" gives 2, and if neither key
        // is present null reaches the mapper and yields 0.
        String priority = this.bundle.getString("google.original_priority");
        if (priority == null) {
            priority = this.bundle.getString("google.priority");
        }
        return getMessagePriority(priority);
    }

    /**
     * 获取发送此消息的优先级，按以下值之一编号：
     * 0 - 未知 1 - 高 2 - 正常
     */
    public int getPriority() {
        // google.delivered_priority wins whenever present, even if google.priority_reduced is also
        // set.
        String priority = this.bundle.getString("google.delivered_priority");
        if (priority == null) {
            // When no delivered priority exists, a priority_reduced flag of exactly "1" forces 2
            // (normal) without looking at google.priority. For example, priority_reduced="1" with
            // priority="high" gives 2, not 1.
            if ("1".equals(this.bundle.getString("google.priority_reduced"))) {
                return 2;
            }
            priority = this.bundle.getString("google.priority");
        }
        return getMessagePriority(priority);
    }

    /**
     * 将优先级字符串转换为对应的数值
     */
    private int getMessagePriority(String priorityString) {
        // Matching is exact and case-sensitive, and the string literals are the receivers of
        // equals, so null is safe. "high" maps to 1, "normal" to 2, and anything else, including
        // "HIGH" or null, to 0.
        if ("high".equals(priorityString)) {
            return 1;
        } else {
            return "normal".equals(priorityString) ? 2 : 0;
        }
    }

    @Override
    public String toString() {
        // Prints only data and notification, so bundle contents never appear in logs built from
        // this string.
        return "RemoteMessage{" +
                ", data=" + data +
                ", notification=" + notification +
                '}';
    }

    /**
     * Returns the map reference given to the builder, or null if none was set, so edits through it
     * affect this message.
     */
    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    /**
     * Immutable from outside: the fields are private with no setters, and only
     * NotificationBuilder.build writes them. A Notification created with its implicit default
     * constructor has every reference field null and every flag false.
     */
    public static class Notification {
        private String title;
        private String titleLocKey;
        private String[] titleLocArgs;
        private String body;
        private String bodyLocKey;
        private String[] bodyLocArgs;
        private String icon;
        /**
         * Kept as a String because the builder converts the Uri it receives, whereas link stays a
         * Uri.
         */
        private String imageUrl;
        private String sound;
        private String tag;
        private String color;
        private String clickAction;
        private String channelId;
        private Uri link;
        private String ticker;
        /**
         * Boxed types let null mean "not specified", as distinct from 0. Callers that unbox these
         * into int or long must check for null first.
         */
        private Integer notificationPriority;
        private Integer visibility;
        private Integer notificationCount;
        private int[] lightSettings;
        private Long eventTime;
        /**
         * Primitive flags default to false, so an unset flag cannot be told apart from one
         * explicitly set to false.
         */
        private boolean sticky;
        private boolean localOnly;
        private boolean defaultSound;
        private boolean defaultVibrateTimings;
        private boolean defaultLightSettings;
        private long[] vibrateTimings;

        public String getTitle() {
            return this.title;
        }

        public String getTitleLocKey() {
            return this.titleLocKey;
        }

        /**
         * Array getters hand out the array the builder was given, so mutating it changes this
         * notification and any other built from the same builder state.
         */
        public String[] getTitleLocArgs() {
            return this.titleLocArgs;
        }

        public String getBody() {
            return this.body;
        }

        public String getBodyLocKey() {
            return this.bodyLocKey;
        }

        public String[] getBodyLocArgs() {
            return this.bodyLocArgs;
        }

        public String getIcon() {
            return this.icon;
        }

        public String getImageUrl() {
            return this.imageUrl;
        }

        public String getSound() {
            return this.sound;
        }

        public String getTag() {
            return this.tag;
        }

        public String getColor() {
            return this.color;
        }

        public String getClickAction() {
            return this.clickAction;
        }

        public String getChannelId() {
            return this.channelId;
        }

        public Uri getLink() {
            return this.link;
        }

        public String getTicker() {
            return this.ticker;
        }

        /**
         * May be null when the builder never set it, and unboxing that null throws
         * NullPointerException.
         */
        public Integer getNotificationPriority() {
            return this.notificationPriority;
        }

        public Integer getVisibility() {
            return this.visibility;
        }

        public Integer getNotificationCount() {
            return this.notificationCount;
        }

        public int[] getLightSettings() {
            return this.lightSettings;
        }

        /**
         * Null unless the builder set it, so check before unboxing to long.
         */
        public Long getEventTime() {
            return this.eventTime;
        }

        public boolean isSticky() {
            return this.sticky;
        }

        public boolean isLocalOnly() {
            return this.localOnly;
        }

        public boolean isDefaultSound() {
            return this.defaultSound;
        }

        public boolean isDefaultVibrateTimings() {
            return this.defaultVibrateTimings;
        }

        public boolean isDefaultLightSettings() {
            return this.defaultLightSettings;
        }

        public long[] getVibrateTimings() {
            return this.vibrateTimings;
        }

        @Override
        public String toString() {
            // Arrays.toString prints array contents instead of identity hashes, and prints "null"
            // for an unset array.
            return "Notification{" +
                    "title='" + title + '\'' +
                    ", titleLocKey='" + titleLocKey + '\'' +
                    ", titleLocArgs=" + Arrays.toString(titleLocArgs) +
                    ", body='" + body + '\'' +
                    ", bodyLocKey='" + bodyLocKey + '\'' +
                    ", bodyLocArgs=" + Arrays.toString(bodyLocArgs) +
                    ", icon='" + icon + '\'' +
                    ", imageUrl='" + imageUrl + '\'' +
                    ", sound='" + sound + '\'' +
                    ", tag='" + tag + '\'' +
                    ", color='" + color + '\'' +
                    ", clickAction='" + clickAction + '\'' +
                    ", channelId='" + channelId + '\'' +
                    ", link=" + link +
                    ", ticker='" + ticker + '\'' +
                    ", notificationPriority=" + notificationPriority +
                    ", visibility=" + visibility +
                    ", notificationCount=" + notificationCount +
                    ", lightSettings=" + Arrays.toString(lightSettings) +
                    ", eventTime=" + eventTime +
                    ", sticky=" + sticky +
                    ", localOnly=" + localOnly +
                    ", defaultSound=" + defaultSound +
                    ", defaultVibrateTimings=" + defaultVibrateTimings +
                    ", defaultLightSettings=" + defaultLightSettings +
                    ", vibrateTimings=" + Arrays.toString(vibrateTimings) +
                    '}';
        }

        /**
         * Mutable fluent builder in which each setter overwrites its field and returns this for
         * chaining. The builder can be reused after build, but built notifications share its array
         * and Uri references.
         */
        public static final class NotificationBuilder {
            private String title;
            private String titleLocKey;
            private String[] titleLocArgs;
            private String body;
            private String bodyLocKey;
            private String[] bodyLocArgs;
            private String icon;
            private String imageUrl;
            private String sound;
            private String tag;
            private String color;
            private String clickAction;
            private String channelId;
            private Uri link;
            private String ticker;
            private Integer notificationPriority;
            private Integer visibility;
            private Integer notificationCount;
            private int[] lightSettings;
            private Long eventTime;
            private boolean sticky;
            private boolean localOnly;
            private boolean defaultSound;
            private boolean defaultVibrateTimings;
            private boolean defaultLightSettings;
            private long[] vibrateTimings;

            public NotificationBuilder title(String title) {
                this.title = title;
                return this;
            }

            public NotificationBuilder titleLocKey(String titleLocKey) {
                this.titleLocKey = titleLocKey;
                return this;
            }

            public NotificationBuilder titleLocArgs(String[] titleLocArgs) {
                this.titleLocArgs = titleLocArgs;
                return this;
            }

            public NotificationBuilder body(String body) {
                this.body = body;
                return this;
            }

            public NotificationBuilder bodyLocKey(String bodyLocKey) {
                this.bodyLocKey = bodyLocKey;
                return this;
            }

            public NotificationBuilder bodyLocArgs(String[] bodyLocArgs) {
                this.bodyLocArgs = bodyLocArgs;
                return this;
            }

            public NotificationBuilder icon(String icon) {
                this.icon = icon;
                return this;
            }

            /**
             * Unlike the other setters, a null argument is ignored instead of clearing the field.
             * For example, imageUrl(u) followed by imageUrl(null) still leaves u.toString() in
             * place, and only a non-null Uri is converted to its string form.
             */
            public NotificationBuilder imageUrl(Uri imageUrl) {
                if (imageUrl == null) {
                    return this;
                }
                this.imageUrl = imageUrl.toString();
                return this;
            }

            public NotificationBuilder sound(String sound) {
                this.sound = sound;
                return this;
            }

            public NotificationBuilder tag(String tag) {
                this.tag = tag;
                return this;
            }

            public NotificationBuilder color(String color) {
                this.color = color;
                return this;
            }

            public NotificationBuilder clickAction(String clickAction) {
                this.clickAction = clickAction;
                return this;
            }

            public NotificationBuilder channelId(String channelId) {
                this.channelId = channelId;
                return this;
            }

            /**
             * Stores the Uri itself, not a string, and a null argument does clear a previous link.
             */
            public NotificationBuilder link(Uri link) {
                this.link = link;
                return this;
            }

            public NotificationBuilder ticker(String ticker) {
                this.ticker = ticker;
                return this;
            }

            public NotificationBuilder notificationPriority(Integer notificationPriority) {
                this.notificationPriority = notificationPriority;
                return this;
            }

            public NotificationBuilder visibility(Integer visibility) {
                this.visibility = visibility;
                return this;
            }

            public NotificationBuilder notificationCount(Integer notificationCount) {
                this.notificationCount = notificationCount;
                return this;
            }

            public NotificationBuilder lightSettings(int[] lightSettings) {
                this.lightSettings = lightSettings;
                return this;
            }

            public NotificationBuilder eventTime(Long eventTime) {
                this.eventTime = eventTime;
                return this;
            }

            public NotificationBuilder sticky(boolean sticky) {
                this.sticky = sticky;
                return this;
            }

            public NotificationBuilder localOnly(boolean localOnly) {
                this.localOnly = localOnly;
                return this;
            }

            public NotificationBuilder defaultSound(boolean defaultSound) {
                this.defaultSound = defaultSound;
                return this;
            }

            public NotificationBuilder defaultVibrateTimings(boolean defaultVibrateTimings) {
                this.defaultVibrateTimings = defaultVibrateTimings;
                return this;
            }

            public NotificationBuilder defaultLightSettings(boolean defaultLightSettings) {
                this.defaultLightSettings = defaultLightSettings;
                return this;
            }

            public NotificationBuilder vibrateTimings(long[] vibrateTimings) {
                this.vibrateTimings = vibrateTimings;
                return this;
            }

            /**
             * Copies each of the 26 builder fields one-to-one into a fresh Notification. The
             * assignments are independent, so their order does not matter. A new field has to be
             * added to both classes and copied here, or it silently stays at its default.
             */
            public Notification build() {
                Notification notification = new Notification();
                notification.defaultLightSettings = this.defaultLightSettings;
                notification.title = this.title;
                notification.notificationCount = this.notificationCount;
                notification.localOnly = this.localOnly;
                notification.tag = this.tag;
                notification.eventTime = this.eventTime;
                notification.channelId = this.channelId;
                notification.body = this.body;
                notification.icon = this.icon;
                notification.visibility = this.visibility;
                notification.clickAction = this.clickAction;
                notification.bodyLocArgs = this.bodyLocArgs;
                notification.defaultSound = this.defaultSound;
                notification.ticker = this.ticker;
                notification.vibrateTimings = this.vibrateTimings;
                notification.defaultVibrateTimings = this.defaultVibrateTimings;
                notification.color = this.color;
                notification.imageUrl = this.imageUrl;
                notification.bodyLocKey = this.bodyLocKey;
                notification.link = this.link;
                notification.sound = this.sound;
                notification.titleLocKey = this.titleLocKey;
                notification.titleLocArgs = this.titleLocArgs;
                notification.lightSettings = this.lightSettings;
                notification.sticky = this.sticky;
                notification.notificationPriority = this.notificationPriority;
                return notification;
            }
        }
    }

    /**
     * Collects the three parts of a RemoteMessage without validating them. Any part left unset
     * stays null in the built message, and a null bundle breaks the Bundle-based getters.
     */
    public static final class RemoteMessageBuilder {
        private Bundle bundle;
        private Map<String, String> data;
        private Notification notification;

        public RemoteMessageBuilder bundle(Bundle bundle) {
            this.bundle = bundle;
            return this;
        }

        public RemoteMessageBuilder data(Map<String, String> data) {
            this.data = data;
            return this;
        }

        public RemoteMessageBuilder notification(Notification notification) {
            this.notification = notification;
            return this;
        }

        public RemoteMessage build() {
            // Each build produces a new RemoteMessage, but the Bundle, map and Notification
            // references are shared, not copied, between the builder and every message it builds.
            RemoteMessage remoteMessage = new RemoteMessage(bundle);

            // Assigned after construction because these fields are not final. The builder's
            // private access to them comes from being nested in RemoteMessage.
            remoteMessage.notification = notification;
            remoteMessage.data = data;
            return remoteMessage;
        }
    }

}
