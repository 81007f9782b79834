/*
 * Holds the settings for a help-desk integration: key, domain, id, language, a mainland-user
 * string and a callback. Values come in through the plain setters or through the nested Builder,
 * which writes the same private fields directly. Nothing is validated or copied on the way in.
 */
package com.q1.sdk.business.abroad.entity;

import com.q1.sdk.business.abroad.callback.AihelpCallback;

@Deprecated
public class AIHelpConfig {
    /**
     * This starts as an empty string rather than null, so a reader who calls the getter before any
     * setter or builder call gets "".
     */
    private String             appUserMainland = "";
    private String             appKey;
    private String             appDomain;
    private String             appId;
    private String             appLanguage;
    private AihelpCallback aihelpCallback;
    public String getAppKey() {
        return appKey;
    }
    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }
    public String getAppDomain() {
        return appDomain;
    }
    public void setAppDomain(String appDomain) {
        this.appDomain = appDomain;
    }
    public String getAppId() {
        return appId;
    }
    public void setAppId(String appId) {
        this.appId = appId;
    }
    public String getAppLanguage() {
        return appLanguage;
    }
    public void setAppLanguage(String appLanguage) {
        this.appLanguage = appLanguage;
    }

    public String getAppUserMainland() {
        return appUserMainland;
    }
    public void setAppUserMainland(String appUserMainland) {
        this.appUserMainland = appUserMainland;
    }
    public AihelpCallback getAihelpCallback() {
        return aihelpCallback;
    }

    public void setAihelpCallback(AihelpCallback aihelpCallback) {
        this.aihelpCallback = aihelpCallback;
    }

    /**
     * The builder creates one AIHelpConfig in its constructor, and every chained call changes that
     * same instance.
     */
    public static class Builder {
        AIHelpConfig mConfig;

        public Builder() {
            mConfig = new AIHelpConfig();
        }

        public Builder appKey(String appKey) {
            mConfig.appKey = appKey;
            return this;
        }

        public Builder appDomain(String appDomain) {
            mConfig.appDomain = appDomain;
            return this;
        }

        public Builder appId(String appId) {
            mConfig.appId = appId;
            return this;
        }

        public Builder appLanguage(String appLanguage) {
            mConfig.appLanguage = appLanguage;
            return this;
        }

        /**
         * The argument is stored as given, and nothing limits which strings are accepted.
         */
        public Builder appUserMainland(String type) {
            mConfig.appUserMainland=type;
            return this;
        }

        public Builder aihelpCallback(AihelpCallback aihelpCallback) {
            mConfig.aihelpCallback = aihelpCallback;
            return this;
        }

        /**
         * This returns the builder's own instance, not a copy. Builder calls made after build()
         * still change the config already handed out, and calling build() twice yields the same
         * object.
         */
        public AIHelpConfig build() {
            return mConfig;
        }


    }

    /**
     * Only key, domain, id and language are printed; appUserMainland and the callback do not
     * appear.
     */
    @Override
    public String toString() {
        return "AIHelpConfig{" +
                "appKey='" + appKey + '\'' +
                ", appDomain='" + appDomain + '\'' +
                ", appId='" + appId + '\'' +
                ", appLanguage='" + appLanguage + '\'' +
                '}';
    }
}
