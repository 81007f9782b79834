/*
 * Maps a platform tag or a login way to the step label for that login flow. getEnumFormPlatform
 * turns a tag into one of the seven login ways and falls back to auto-login, so it never returns
 * null. Each tag-based lookup first resolves the tag this way, then switches on the result and
 * returns the name() of the matching EventStreamEnum constant. getLoginCall skips the tag step and
 * takes the login way directly. The short code each constant holds is separate from these labels:
 * the lookups switch on the constant, not on that code.
 */
package com.q1.sdk.report.constants.enums;

import android.text.TextUtils;

import com.q1.sdk.common.constants.PlatformConstants;

/**
 * Desc: Auto(AstLogin),Guest, Google, Facebook, Twitter, Email, Huawei
 */
public enum LoginWayEnum {
    /**
     * The code in parentheses is only what getLoginWay returns; changing it affects no step label
     * below.
     */
    AUTO_LOGIN("LAT"), //ASTLogin
    GUEST_LOGIN("LVT"), //Visitor
    GOOGLE_LOGIN("LTGG"),
    FACEBOOK_LOGIN("LTFB"),
    TWITTER_LOGIN("LTTWT"),
    EMAIL_LOGIN("LTEM"),
    HUAWEI_LOGIN("LTHW");

    private final String loginWay;

    LoginWayEnum(String loginWay) {
        this.loginWay = loginWay;
    }

    public String getLoginWay() {
        return loginWay;
    }

    /**
     * Compares the tag with each PlatformConstants entry's tag, in the order written, using
     * TextUtils.equals, and returns the first match. A null tag matches only if some entry's tag
     * is also null.
     */
    public static LoginWayEnum getEnumFormPlatform(String platformTag) {

        // Session is checked first, so if two entries ever shared a tag, the earlier branch would
        // win.
        if (TextUtils.equals(platformTag, PlatformConstants.Session.getPlatformTag())) {

            return AUTO_LOGIN;

        } else if (TextUtils.equals(platformTag, PlatformConstants.Guest.getPlatformTag())) {

            return GUEST_LOGIN;

        } else if (TextUtils.equals(platformTag, PlatformConstants.GOOGLE.getPlatformTag())) {

            return GOOGLE_LOGIN;

        } else if (TextUtils.equals(platformTag, PlatformConstants.Facebook.getPlatformTag())) {

            return FACEBOOK_LOGIN;

        } else if (TextUtils.equals(platformTag, PlatformConstants.Twitter.getPlatformTag())) {

            return TWITTER_LOGIN;

        }else if (TextUtils.equals(platformTag, PlatformConstants.Huawei.getPlatformTag())) {

            return HUAWEI_LOGIN;

        } else if (TextUtils.equals(platformTag, PlatformConstants.Email.getPlatformTag())) {

            return EMAIL_LOGIN;

        } else {
            // Unmatched tags are treated as auto-login. An unrecognised platform is therefore
            // reported under the AutoLogin steps, not skipped. Example: a tag equal to no entry
            // gives AUTO_LOGIN, and getPlatformCall then returns "platformCall_auto".
            return AUTO_LOGIN;
        }
    }

    /**
     * 用户点击某平台登录时，上报
     */
    public static String getLoginCall(LoginWayEnum lwe) {
        // Takes the enum directly, so a null argument makes the switch throw NullPointerException
        // instead of falling to the default.
        switch (lwe) {

            case AUTO_LOGIN:
                return EventStreamEnum.AutoLogin.autoLoginCall.name();
            case GUEST_LOGIN:
                return EventStreamEnum.GuestLogin.guestLoginCall.name();
            case GOOGLE_LOGIN:
                return EventStreamEnum.GoogleLogin.loginCall_google.name();
            case FACEBOOK_LOGIN:
                return EventStreamEnum.FacebookLogin.loginCall_fb.name();
            case TWITTER_LOGIN:
                return EventStreamEnum.TwitterLogin.loginCall_twt.name();
            case HUAWEI_LOGIN:
                return EventStreamEnum.HuaweiLogin.loginCall_huawei.name();
            // Only EMAIL_LOGIN reaches this branch among the current constants, because EmailLogin
            // has no login-call step.
            default:
                return "";
        }
    }

    /**
     * 调起平台登录时，上报；
     */
    public static String getPlatformCall(String platformTag) {
        // getEnumFormPlatform never returns null, so this switch cannot throw. Example: the Google
        // entry's tag gives GOOGLE_LOGIN and the result "platformCall_google".
        LoginWayEnum lwe = getEnumFormPlatform(platformTag);

        switch (lwe) {

            case AUTO_LOGIN:
                return EventStreamEnum.AutoLogin.platformCall_auto.name();
            case GUEST_LOGIN:
                return EventStreamEnum.GuestLogin.platformCall_guest.name();
            case GOOGLE_LOGIN:
                return EventStreamEnum.GoogleLogin.platformCall_google.name();
            case FACEBOOK_LOGIN:
                return EventStreamEnum.FacebookLogin.platformCall_fb.name();
            case TWITTER_LOGIN:
                return EventStreamEnum.TwitterLogin.platformCall_twt.name();
            case HUAWEI_LOGIN:
                return EventStreamEnum.HuaweiLogin.platformCall_huawei.name();
            // Reached only for EMAIL_LOGIN, because every other value getEnumFormPlatform can
            // return has a case above.
            default:
                return "";
        }
    }

    /**
     * 三方平台授权成功；
     */
    public static String getPlatformSuc(String platformTag) {
        // Same mapping as getPlatformCall, but it selects the platform-success constant. An
        // unmatched tag yields "platformSuc_auto" and the Email tag yields "".
        LoginWayEnum lwe = getEnumFormPlatform(platformTag);
        switch (lwe) {
            case AUTO_LOGIN:
                return EventStreamEnum.AutoLogin.platformSuc_auto.name();
            case GUEST_LOGIN:
                return EventStreamEnum.GuestLogin.platformSuc_guest.name();
            case GOOGLE_LOGIN:
                return EventStreamEnum.GoogleLogin.platformSuc_google.name();
            case FACEBOOK_LOGIN:
                return EventStreamEnum.FacebookLogin.platformSuc_fb.name();
            case TWITTER_LOGIN:
                return EventStreamEnum.TwitterLogin.platformSuc_twt.name();
            case HUAWEI_LOGIN:
                return EventStreamEnum.HuaweiLogin.platformSuc_huawei.name();
            default:
                return "";
        }
    }

    /**
     * 关闭三方平台登录调起的页面
     */
    public static String getPlatformClose(String platformTag) {
        // Same mapping as getPlatformCall, but it selects the close step. An unmatched tag gives
        // "platformClose_auto".
        LoginWayEnum lwe = getEnumFormPlatform(platformTag);
        switch (lwe) {
            case AUTO_LOGIN:
                return EventStreamEnum.AutoLogin.platformClose_auto.name();
            case GUEST_LOGIN:
                return EventStreamEnum.GuestLogin.platformClose_guest.name();
            case GOOGLE_LOGIN:
                return EventStreamEnum.GoogleLogin.platformClose_google.name();
            case FACEBOOK_LOGIN:
                return EventStreamEnum.FacebookLogin.platformClose_fb.name();
            case TWITTER_LOGIN:
                return EventStreamEnum.TwitterLogin.platformClose_twt.name();
            case HUAWEI_LOGIN:
                return EventStreamEnum.HuaweiLogin.platformClose_huawei.name();
            default:
                return "";
        }
    }

    /**
     * 三方平台授权失败；
     */
    public static String getPlatformFail(String platformTag) {
        // Same mapping as getPlatformCall, but it selects the failure step. The Email tag still
        // returns an empty string here.
        LoginWayEnum lwe = getEnumFormPlatform(platformTag);
        switch (lwe) {
            case AUTO_LOGIN:
                return EventStreamEnum.AutoLogin.platformFail_auto.name();
            case GUEST_LOGIN:
                return EventStreamEnum.GuestLogin.platformFail_guest.name();
            case GOOGLE_LOGIN:
                return EventStreamEnum.GoogleLogin.platformFail_google.name();
            case FACEBOOK_LOGIN:
                return EventStreamEnum.FacebookLogin.platformFail_fb.name();
            case TWITTER_LOGIN:
                return EventStreamEnum.TwitterLogin.platformFail_twt.name();
            case HUAWEI_LOGIN:
                return EventStreamEnum.HuaweiLogin.platformFail_huawei.name();
            default:
                return "";
        }
    }

    /**
     * 请求登录接口；
     */
    public static String getReq(String platformTag) {
        // Unlike the platform lookups, the request lookups have an EMAIL_LOGIN case, so every
        // value getEnumFormPlatform can return has a case. Example: the Email tag gives
        // "req_thirdLogin_email".
        LoginWayEnum lwe = getEnumFormPlatform(platformTag);
        switch (lwe) {
            case AUTO_LOGIN:
                // Auto-login's request step is the token refresh, so unmatched tags also land on
                // "req_refreshToken".
                return EventStreamEnum.AutoLogin.req_refreshToken.name();
            case GUEST_LOGIN:
                return EventStreamEnum.GuestLogin.req_guestLogin.name();
            case GOOGLE_LOGIN:
                return EventStreamEnum.GoogleLogin.req_thirdLogin_google.name();
            case FACEBOOK_LOGIN:
                return EventStreamEnum.FacebookLogin.req_thirdLogin_fb.name();
            case TWITTER_LOGIN:
                return EventStreamEnum.TwitterLogin.req_thirdLogin_twt.name();
            case HUAWEI_LOGIN:
                return EventStreamEnum.HuaweiLogin.req_thirdLogin_huawei.name();
            case EMAIL_LOGIN:
                return EventStreamEnum.EmailLogin.req_thirdLogin_email.name();
            // Not reachable through getEnumFormPlatform, because all seven constants are covered
            // above.
            default:
                return "";
        }
    }

    /**
     * 请求异常
     */
    public static String getReqFail(String platformTag) {
        // Mirrors getReq case for case and picks the failure constant. An unmatched tag gives
        // "req_refreshToken_fail".
        LoginWayEnum lwe = getEnumFormPlatform(platformTag);
        switch (lwe) {
            case AUTO_LOGIN:
                return EventStreamEnum.AutoLogin.req_refreshToken_fail.name();
            case GUEST_LOGIN:
                return EventStreamEnum.GuestLogin.req_guestLogin_fail.name();
            case GOOGLE_LOGIN:
                return EventStreamEnum.GoogleLogin.req_thirdLogin_fail_google.name();
            case FACEBOOK_LOGIN:
                return EventStreamEnum.FacebookLogin.req_thirdLogin_fail_fb.name();
            case TWITTER_LOGIN:
                return EventStreamEnum.TwitterLogin.req_thirdLogin_fail_twt.name();
            case HUAWEI_LOGIN:
                return EventStreamEnum.HuaweiLogin.req_thirdLogin_fail_huawei.name();
            case EMAIL_LOGIN:
                return EventStreamEnum.EmailLogin.req_thirdLogin_fail_email.name();
            default:
                return "";
        }

    }

    /**
     * Mirrors getReq and getReqFail and picks the success constant. Example: the Huawei entry's
     * tag gives HUAWEI_LOGIN and the result "req_thirdLogin_suc_huawei"; an unmatched tag gives
     * "req_refreshToken_suc".
     */
    public static String getReqSuc(String platformTag) {
        LoginWayEnum lwe = getEnumFormPlatform(platformTag);
        switch (lwe) {
            case AUTO_LOGIN:
                return EventStreamEnum.AutoLogin.req_refreshToken_suc.name();
            case GUEST_LOGIN:
                return EventStreamEnum.GuestLogin.req_guestLogin_suc.name();
            case GOOGLE_LOGIN:
                return EventStreamEnum.GoogleLogin.req_thirdLogin_suc_google.name();
            case FACEBOOK_LOGIN:
                return EventStreamEnum.FacebookLogin.req_thirdLogin_suc_fb.name();
            case TWITTER_LOGIN:
                return EventStreamEnum.TwitterLogin.req_thirdLogin_suc_twt.name();
            case HUAWEI_LOGIN:
                return EventStreamEnum.HuaweiLogin.req_thirdLogin_suc_huawei.name();
            case EMAIL_LOGIN:
                return EventStreamEnum.EmailLogin.req_thirdLogin_suc_email.name();
            // As in getReq, every constant has a case, so a tag never leads here.
            default:
                return "";
        }
    }

}
