/*
 * Gathers SDK start-up options: logging, two environment codes, several feature switches, login,
 * pay and channel type codes, and a Callback. The constructor is private, so instances come only
 * from the nested Builder. After build(), the same object can still be changed through its public
 * setters. Any option the builder never touches keeps the default from its field initialiser.
 */
package com.q1.sdk.business.abroad.entity;

import android.util.Log;

import com.q1.sdk.business.abroad.callback.Callback;

@Deprecated
public class SdkConfig {
    private boolean mLogcat = false;
    /**
     * No setter here writes mEnvironment, and the builder only ever stores 1 in it. getEnvironment
     * therefore returns 1 whatever value was configured; the configured value is read through
     * getSnEnvironment.
     */
    private int mEnvironment = 1;
    private int mSnEnvironment = 1;
    private boolean mIsVest = false;
    private boolean mNeedToutiao = false;
    private boolean mCanForceBinding = false;
    private boolean mNeedShowToast = true;
    private int mLoginType = 1;
    private int mPayType = 1;

    private Callback mCallback;
    /**
     * This has no initialiser, so it is false unless the builder or the setter changes it.
     */
    private boolean mNeedPrivacyPolicy;

    /**
     * Being private, the constructor forces callers to go through Builder.
     */
    private SdkConfig(){

    }
    

    /**
     * channelType is printed even though it is declared at the bottom of the class; mSnEnvironment
     * is not printed.
     */
    @Override
    public String toString() {
        return "SdkConfig{" +
                "mLogcat=" + mLogcat +
                ", mEnvironment=" + mEnvironment +
                ", mCallback=" + mCallback +
                ", mIsVest=" + mIsVest +
                ", mNeedPrivacyPolicy=" + mNeedPrivacyPolicy +
                ", mNeedToutiao=" + mNeedToutiao +
                ", mCanForceBinding="+ mCanForceBinding+
                ", mNeedShowToast="+ mNeedShowToast+
                ", mLoginType="+ mLoginType+
                ", mPayType="+ mPayType+
                ", channelType="+ channelType+
                '}';
    }

    public boolean isNeedShowToast() {
        return mNeedShowToast;
    }

    public void setNeedShowToast(boolean needShowToast) {
        mNeedShowToast = needShowToast;
    }

    public boolean isCanForceBinding() {
        return mCanForceBinding;
    }

    public void setCanForceBinding(boolean canForceBinding) {
        mCanForceBinding = canForceBinding;
    }

    public int getPayType() {
        return mPayType;
    }

    public void setPayType(int payType) {
        mPayType = payType;
    }

    public int getLoginType() {
        return mLoginType;
    }

    public void setLoginType(int loginType) {
        mLoginType = loginType;
    }

    public boolean isNeedToutiao() {
        return mNeedToutiao;
    }

    public void setNeedToutiao(boolean needToutiao) {
        mNeedToutiao = needToutiao;
    }

    public boolean isNeedPrivacyPolicy() {
        return mNeedPrivacyPolicy;
    }

    public void setNeedPrivacyPolicy(boolean needPrivacyPolicy) {
        mNeedPrivacyPolicy = needPrivacyPolicy;
    }

    public boolean isVest() {
        return mIsVest;
    }

    public void setVest(boolean vest) {
        mIsVest = vest;
    }

    public Callback getCallback() {
        return mCallback;
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public boolean isLogcat() {
        return mLogcat;
    }

    public void setLogcat(boolean logcat) {
        mLogcat = logcat;
    }

    public int getEnvironment() {
        return mEnvironment;
    }

    public int getSnEnvironment() {return mSnEnvironment; }

    /**
     * Unlike setEnvironment, this has no range check, so any int is stored.
     */
    public void setSnEnvironment(int environment) {
        this.mSnEnvironment = environment;
    }

    /**
     * Only 0 to 5 inclusive is accepted, and an out-of-range value changes nothing and logs
     * nothing. An accepted value is logged under the tag "Q1Sdk" and stored in mSnEnvironment. For
     * example, setEnvironment(3) makes getSnEnvironment() return 3, while getEnvironment() still
     * returns 1.
     */
    public void setEnvironment(int environment) {
        if (environment >= 0 && environment <= 5) {
            Log.d("Q1Sdk", "environment is:" + environment);
            this.mSnEnvironment = environment;
        }
    }

    /**
     * The builder wraps one SdkConfig created in its constructor. Each method writes one field
     * directly and returns this for chaining.
     */
    public static class Builder {
        SdkConfig mConfig;
        
        public Builder() {
            mConfig = new SdkConfig();
        }

        public Builder canForceBinding(boolean canForceBinding) {
            mConfig.mCanForceBinding = canForceBinding;
            return this;
        }
        
        public Builder loginType(int type) {
            mConfig.mLoginType = type;
            return this;
        }

        public Builder channelType(int type) {
            mConfig.channelType = type;
            return this;
        }
        public Builder payType(int type) {
            mConfig.mPayType = type;
            return this;
        }

        public Builder logcat(boolean logcat) {
            mConfig.mLogcat = logcat;
            return this;
        }

        /**
         * There is no 0 to 5 check here, so environment(9) stores 9 in mSnEnvironment, whereas
         * setEnvironment(9) would be ignored.
         */
        public Builder environment(int environment) {
            // mEnvironment is always 1; the given value goes to mSnEnvironment
            mConfig.mEnvironment = 1;
            mConfig.mSnEnvironment = environment;
            return this;
        }

        public Builder showToast(boolean isNeedShowToast) {
            mConfig.mNeedShowToast = isNeedShowToast;
            return this;
        }

        public Builder callback(Callback callback) {
            mConfig.mCallback = callback;
            return this;
        }

        public Builder isNeedPrivacyPolicy(boolean isNeedPrivacyPolicy){
            mConfig.mNeedPrivacyPolicy = isNeedPrivacyPolicy;
            return this;
        }

        public Builder isVest(boolean isVest){
            mConfig.mIsVest = isVest;
            return this;
        }

        public Builder needToutiao(boolean needToutiao) {
            mConfig.mNeedToutiao = needToutiao;
            return this;
        }

        /**
         * This hands back the builder's own instance rather than a copy, so later builder calls
         * keep changing the same object.
         */
        public SdkConfig build() {
            return mConfig;
        }

    }

    /**
     * Defaults to 0; it is changed through Builder.channelType or setChannelType.
     */
    private int channelType=0;

    public int getChannelType() {
        return channelType;
    }
    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

}
