package com.q1.sdk.customer.server.data.v2;

/**
 * v2 user data, the same as v1 without the push token and platform, which v2 sets separately
 * through setPushTokenAndPlatform.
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

    public boolean isSyncCrmInfo() {
        return isSyncCrmInfo;
    }

    public boolean isPrivacyPolicyAccepted() {
        return privacyPolicyAccepted;
    }

    /**
     * No static factory here, unlike v1; create it with new UserConfigBuilder().
     */
    public static final class UserConfigBuilder {

        private String userId;
        private String userName;
        private String serverId;
        private String userTags;
        private String formatCustomData;
        private boolean isSyncCrmInfo;
        private boolean privacyPolicyAccepted;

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

        public UserConfigBuilder isSyncCrmInfo(boolean isSyncCrmInfo) {
            this.isSyncCrmInfo = isSyncCrmInfo;
            return this;
        }

        public UserConfigBuilder privacyPolicyAccepted(boolean privacyPolicyAccepted) {
            this.privacyPolicyAccepted = privacyPolicyAccepted;
            return this;
        }

        /**
         * Copies all seven fields; unset strings stay null, and the privacy and CRM sync flags
         * stay false.
         */
        public UserConfig build() {
            UserConfig userConfig = new UserConfig();
            userConfig.privacyPolicyAccepted = this.privacyPolicyAccepted;
            userConfig.userName = this.userName;
            userConfig.serverId = this.serverId;
            userConfig.userId = this.userId;
            userConfig.formatCustomData = this.formatCustomData;
            userConfig.userTags = this.userTags;
            userConfig.isSyncCrmInfo = this.isSyncCrmInfo;
            return userConfig;
        }
    }
}
