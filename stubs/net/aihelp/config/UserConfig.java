// Stand-in for the AIHelp SDK's UserConfig (customer service, not served; see AIHelpSupport): the
// player the support chat is held with.
package net.aihelp.config;

/**
 * Holds player details filled in through its Builder: each setter stores one value and returns the
 * builder for chaining, unset text stays null, and toString prints all six fields.
 */
public class UserConfig {
    private final String mUserId;
    private final String mUserName;
    private final String mServerId;
    private final String mUserTags;
    private final String mCustomData;
    private final boolean mSyncCrmInfo;

    private UserConfig(Builder builder) {
        mUserId = builder.mUserId;
        mUserName = builder.mUserName;
        mServerId = builder.mServerId;
        mUserTags = builder.mUserTags;
        mCustomData = builder.mCustomData;
        mSyncCrmInfo = builder.mSyncCrmInfo;
    }

    @Override
    public String toString() {
        return "userId=" + mUserId + ", userName=" + mUserName + ", serverId=" + mServerId
                + ", userTags=" + mUserTags + ", customData=" + mCustomData + ", syncCrmInfo=" + mSyncCrmInfo;
    }

    public static class Builder {
        private String mUserId;
        private String mUserName;
        private String mServerId;
        private String mUserTags;
        private String mCustomData;
        private boolean mSyncCrmInfo;

        public Builder setUserId(String userId) {
            mUserId = userId;
            return this;
        }

        public Builder setUserName(String userName) {
            mUserName = userName;
            return this;
        }

        public Builder setServerId(String serverId) {
            mServerId = serverId;
            return this;
        }

        public Builder setUserTags(String userTags) {
            mUserTags = userTags;
            return this;
        }

        public Builder setCustomData(String customData) {
            mCustomData = customData;
            return this;
        }

        public Builder setSyncCrmInfo(boolean syncCrmInfo) {
            mSyncCrmInfo = syncCrmInfo;
            return this;
        }

        public UserConfig build() {
            return new UserConfig(this);
        }
    }
}
