package com.q1.sdk.customer.server.data.v1;

import com.q1.sdk.customer.server.data.PushPlatform;

/**
 * v1 user data, including push token and platform; v2 has no push fields and takes them through
 * setPushTokenAndPlatform.
 */
public class UserConfig {
    //用户id必须为数字，其他类型可能无法对登陆用户进行区分
    private String userId;
    //用户名称
    private String userName;
    //服务器id
    private String serverId;
    //用户标签
    private String userTags;
    //是否初始化的时候，同步crm信息
    private boolean isSyncCrmInfo;
    //自定义内容
    private String formatCustomData;
    //是否用户已同意隐私政策
    private boolean privacyPolicyAccepted;
    //用于发送推送
    private String pushToken;
    //用于发送推送
    private PushPlatform pushPlatform;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getServerId() {
        return serverId;
    }

    public String getUserTags() {
        return userTags;
    }

    public String getFormatCustomData() {
        return formatCustomData;
    }

    /**
     * Defaults to false, so CRM info is synced at init only when it is asked for.
     */
    public boolean isSyncCrmInfo() {
        return isSyncCrmInfo;
    }

    public String getPushToken() {
        return pushToken;
    }

    public PushPlatform getPushPlatform() {
        return pushPlatform;
    }

    /**
     * Defaults to false unless the builder sets it.
     */
    public boolean isPrivacyPolicyAccepted() {
        return privacyPolicyAccepted;
    }

    /**
     * Fields are set only through this builder; unset strings stay null and unset booleans stay
     * false.
     */
    public static final class UserConfigBuilder {
        private String userId;
        private String userName;
        private String serverId;
        private String userTags;
        private String formatCustomData;
        private boolean isSyncCrmInfo;
        private boolean privacyPolicyAccepted;
        private String pushToken;
        private PushPlatform pushPlatform;

        /**
         * Static entry point; it is the same as calling new UserConfigBuilder().
         */
        public static UserConfigBuilder anUserConfig() {
            return new UserConfigBuilder();
        }

        public UserConfigBuilder userId(String userId) {
            this.userId = userId;
            return this;
        }

        public UserConfigBuilder userName(String userName) {
            this.userName = userName;
            return this;
        }

        public UserConfigBuilder serverId(String serverId) {
            this.serverId = serverId;
            return this;
        }

        public UserConfigBuilder userTags(String userTags) {
            this.userTags = userTags;
            return this;
        }

        public UserConfigBuilder formatCustomData(String formatCustomData) {
            this.formatCustomData = formatCustomData;
            return this;
        }

        /**
         * The setter keeps the field's "is" prefix, so the builder call reads isSyncCrmInfo(true).
         */
        public UserConfigBuilder isSyncCrmInfo(boolean isSyncCrmInfo) {
            this.isSyncCrmInfo = isSyncCrmInfo;
            return this;
        }

        public UserConfigBuilder privacyPolicyAccepted(boolean privacyPolicyAccepted) {
            this.privacyPolicyAccepted = privacyPolicyAccepted;
            return this;
        }

        public UserConfigBuilder pushToken(String pushToken) {
            this.pushToken = pushToken;
            return this;
        }

        public UserConfigBuilder pushPlatform(PushPlatform pushPlatform) {
            this.pushPlatform = pushPlatform;
            return this;
        }

        /**
         * Copies all nine fields; a field added to UserConfig must also be copied here or it
         * silently stays null or false.
         */
        public UserConfig build() {
            UserConfig userConfig = new UserConfig();
            userConfig.privacyPolicyAccepted = this.privacyPolicyAccepted;
            userConfig.userName = this.userName;
            userConfig.serverId = this.serverId;
            userConfig.pushPlatform = this.pushPlatform;
            userConfig.userId = this.userId;
            userConfig.formatCustomData = this.formatCustomData;
            userConfig.userTags = this.userTags;
            userConfig.pushToken = this.pushToken;
            userConfig.isSyncCrmInfo = this.isSyncCrmInfo;
            return userConfig;
        }
    }
}
