// Stand-in for the AIHelp SDK's ApiConfig (customer service, not served; see AIHelpSupport): which
// entrance of the support center to open, and its welcome message.
package net.aihelp.config;

public class ApiConfig {
    private final String mEntranceId;
    private final String mWelcomeMessage;

    private ApiConfig(Builder builder) {
        mEntranceId = builder.mEntranceId;
        mWelcomeMessage = builder.mWelcomeMessage;
    }

    public String getEntranceId() {
        return mEntranceId;
    }

    public String getWelcomeMessage() {
        return mWelcomeMessage;
    }

    public static class Builder {
        private String mEntranceId;
        private String mWelcomeMessage;

        public Builder setEntranceId(String entranceId) {
            mEntranceId = entranceId;
            return this;
        }

        public Builder setWelcomeMessage(String welcomeMessage) {
            mWelcomeMessage = welcomeMessage;
            return this;
        }

        public ApiConfig build() {
            return new ApiConfig(this);
        }
    }
}
