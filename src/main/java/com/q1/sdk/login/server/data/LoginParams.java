/*
 * Login request parameters, created only through LoginParamsBuilder because the constructor is
 * private. build() copies each builder field into a new instance; after that, only openInfo can
 * change, through setOpenInfo or because the field is public. Most String getters turn null or
 * empty into "", so request code can use them without null checks. getConstants, getOpenInfo,
 * getEmail and getCaptcha return what was set, which may be null.
 */
package com.q1.sdk.login.server.data;

import android.text.TextUtils;

import com.q1.sdk.common.constants.PlatformConstants;

/**
 * 登陆请求的参数
 * @see com.q1.sdk.login.server.data.LoginParams.LoginParamsBuilder
 */

public class LoginParams {


    private String token;
    private String userId;
    private String authorizationCode;
    private PlatformConstants constants;
    private String openAppId;
    /**
     * Public, unlike the other fields, so it can be read or replaced directly as well as through
     * getOpenInfo and setOpenInfo.
     */
    public String openInfo;
    private String ext;
    /**
     * Stays false unless the builder's notBcBinding(true) is called.
     */
    private boolean notBcBinding;
    /**
     * The builder starts with the same LOGIN default, so this stays LOGIN unless
     * loginResultType(...) is called. Passing null there is copied as is by build().
     */
    private LoginResultType loginResultType = LoginResultType.LOGIN;
    private String email;
    private String captcha;

    /**
     * The guest fields default to null, 0 or false when the builder leaves them unset. Only the
     * two String ones are normalized to "" by their getters.
     */
    private String guestAuthCode;
    private String guestLinkedClientId;
    private int guestLinkedUserType;
    private boolean guestFirstLogin;
    private boolean guestLinkedEnabled;

    public String getEmail() {
        return email;
    }

    public String getCaptcha() {
        return captcha;
    }

    /**
     * Returned as a raw int with no default handling; it is 0 when type(...) was never called on
     * the builder.
     */
    public int getType() {
        return type;
    }

    private int type;

    /**
     * Private so that instances come only from LoginParamsBuilder.build().
     */
    private LoginParams() {
    }

    public LoginResultType getLoginResultType() {
        return loginResultType;
    }

    public boolean isNotBcBinding() {
        return notBcBinding;
    }

    /**
     * Null and "" both come back as "". For example, a builder given token(null) yields getToken()
     * equal to "". The same TextUtils.isEmpty rule applies to userId, authorizationCode,
     * openAppId, ext, guestAuthCode and guestLinkedClientId.
     */
    public String getToken() {
        if (TextUtils.isEmpty(token)) {
            return "";
        }
        return token;
    }

    public String getUserId() {
        if (TextUtils.isEmpty(userId)) {
            return "";
        }
        return userId;
    }

    public String getAuthorizationCode() {
        if (TextUtils.isEmpty(authorizationCode)) {
            return "";
        }
        return authorizationCode;
    }

    /**
     * May be null if the builder never set constants; no default is applied.
     */
    public PlatformConstants getConstants() {
        return constants;
    }

    public String getOpenAppId() {
        if (TextUtils.isEmpty(openAppId)) {
            return "";
        }
        return openAppId;
    }

    /**
     * Returned as stored, so it can be null, unlike the normalized getters such as getExt.
     */
    public String getOpenInfo() {
        return openInfo;
    }

    public void setOpenInfo(String openInfo) {
        this.openInfo = openInfo;
    }

    public String getExt() {
        if (TextUtils.isEmpty(ext)) {
            return "";
        }
        return ext;
    }

    public String getGuestAuthCode() {
        if (TextUtils.isEmpty(guestAuthCode)) {
            return "";
        }
        return guestAuthCode;
    }


    public String getGuestLinkedClientId() {
        if (TextUtils.isEmpty(guestLinkedClientId)) {
            return "";
        }
        return guestLinkedClientId;
    }


    public int getGuestLinkedUserType() {
        return guestLinkedUserType;
    }


    public boolean isGuestFirstLogin() {
        return guestFirstLogin;
    }


    public boolean isGuestLinkedEnabled() {
        return guestLinkedEnabled;
    }


    /**
     * Mutable staging area that mirrors LoginParams' fields. Each setter returns this for
     * chaining. Unset fields keep Java defaults, except loginResultType, which starts at LOGIN.
     */
    public final static class LoginParamsBuilder {

        private String token;
        private String userId;
        private String authorizationCode;
        private PlatformConstants constants;
        private String openAppId;
        private String openInfo;
        private String ext;
        private boolean notBcBinding;
        private LoginResultType loginResultType = LoginResultType.LOGIN;
        private String email;
        private String captcha;
        private int type;
        private String guestAuthCode;
        private String guestLinkedClientId;
        private int guestLinkedUserType;
        private boolean guestFirstLogin;
        private boolean guestLinkedEnabled;


        public LoginParamsBuilder token(String token) {
            this.token = token;
            return this;
        }

        public LoginParamsBuilder loginResultType(LoginResultType type) {
            this.loginResultType = type;
            return this;
        }


        public LoginParamsBuilder userId(String userId) {
            this.userId = userId;
            return this;
        }

        public LoginParamsBuilder authorizationCode(String authorizationCode) {
            this.authorizationCode = authorizationCode;
            return this;
        }

        public LoginParamsBuilder constants(PlatformConstants constants) {
            this.constants = constants;
            return this;
        }

        public LoginParamsBuilder openAppId(String openAppId) {
            this.openAppId = openAppId;
            return this;
        }

        public LoginParamsBuilder ext(String ext) {
            this.ext = ext;
            return this;
        }

        public LoginParamsBuilder notBcBinding(boolean notBcBinding) {
            this.notBcBinding = notBcBinding;
            return this;
        }

        public LoginParamsBuilder openInfo(String openInfo) {
            this.openInfo = openInfo;
            return this;
        }

        public LoginParamsBuilder email(String email) {
            this.email = email;
            return this;
        }


        public LoginParamsBuilder captcha(String captcha) {
            this.captcha = captcha;
            return this;
        }

        public LoginParamsBuilder type(int type) {
            this.type = type;
            return this;
        }


        public LoginParamsBuilder guestAuthCode(String guestAuthCode) {
            this.guestAuthCode = guestAuthCode;
            return this;
        }

        public LoginParamsBuilder guestLinkedClientId(String guestLinkedClientId) {
            this.guestLinkedClientId = guestLinkedClientId;
            return this;
        }

        public LoginParamsBuilder guestLinkedUserType(int guestLinkedUserType) {
            this.guestLinkedUserType = guestLinkedUserType;
            return this;
        }

        public LoginParamsBuilder guestFirstLogin(boolean guestFirstLogin) {
            this.guestFirstLogin = guestFirstLogin;
            return this;
        }

        public LoginParamsBuilder guestLinkedEnabled(boolean guestLinkedEnabled) {
            this.guestLinkedEnabled = guestLinkedEnabled;
            return this;
        }


        /**
         * Makes a new LoginParams on each call, so one builder can produce several independent
         * instances. Changing the builder afterwards does not affect instances already built,
         * since every copied field is a String, primitive or enum. openInfo is copied through
         * setOpenInfo and the rest by direct assignment, with the same result.
         */
        public LoginParams build() {
            LoginParams loginParams = new LoginParams();
            loginParams.setOpenInfo(openInfo);
            loginParams.token = token;
            loginParams.userId = userId;
            loginParams.openAppId = openAppId;
            loginParams.ext = ext;
            loginParams.authorizationCode = authorizationCode;
            loginParams.constants = constants;
            loginParams.notBcBinding = notBcBinding;
            loginParams.loginResultType = loginResultType;
            loginParams.email = email;
            loginParams.captcha = captcha;
            loginParams.type = type;
            loginParams.guestAuthCode = guestAuthCode;
            loginParams.guestLinkedClientId = guestLinkedClientId;
            loginParams.guestLinkedUserType = guestLinkedUserType;
            loginParams.guestFirstLogin = guestFirstLogin;
            loginParams.guestLinkedEnabled = guestLinkedEnabled;
            return loginParams;
        }
    }
}
