/*
 * Groups the step names of each login flow, plus privacy-policy and common steps, as nested enums
 * whose constants are the labels themselves. LoginWayEnum picks one constant per login way and
 * step and returns its name(), so a constant's spelling is the value handed out, and renaming one
 * changes that string. The third-party login enums share one shape: a user call, then the platform
 * call with its fail, success and close outcomes, then the login request and its fail and success
 * results.
 */
package com.q1.sdk.report.constants.enums;

public interface EventStreamEnum {

    /**
     * Auto-login reuses the platform step names with an _auto suffix, and its request steps are
     * token-refresh steps rather than third-party login requests.
     */
    enum AutoLogin {
        // common
        autoLoginCall,
        platformCall_auto,
        platformFail_auto,
        platformSuc_auto,
        platformClose_auto,
        // auto-login
        req_refreshToken,
        /**
         * tokenEmpty is the one auto-login step that LoginWayEnum never returns.
         */
        tokenEmpty,
        req_refreshToken_fail,
        req_refreshToken_suc
    }

    enum GuestLogin {
        // common
        guestLoginCall,
        platformCall_guest,
        platformFail_guest,
        platformSuc_guest,
        platformClose_guest,
        // Guest-login
        req_guestLogin,
        req_guestLogin_fail,
        req_guestLogin_suc

    }

    /**
     * Google登录日志流
     */
    enum GoogleLogin {
        // common
        loginCall_google,
        platformCall_google,
        platformFail_google,
        platformSuc_google,
        platformClose_google,
        // google
        req_thirdLogin_google,
        req_thirdLogin_fail_google,
        req_thirdLogin_suc_google
    }

    /**
     * Facebook登录日志流
     */
    enum FacebookLogin {
        // common
        loginCall_fb,
        platformCall_fb,
        platformFail_fb,
        platformSuc_fb,
        platformClose_fb,
        // fb
        req_thirdLogin_fb,
        req_thirdLogin_fail_fb,
        req_thirdLogin_suc_fb
    }

    /**
     * Twitter登录日志流
     */
    enum TwitterLogin {
        // common
        loginCall_twt,
        platformCall_twt,
        platformFail_twt,
        platformSuc_twt,
        platformClose_twt,
        // twitter
        req_thirdLogin_twt,
        req_thirdLogin_fail_twt,
        req_thirdLogin_suc_twt
    }

    /**
     * Huawei登录日志流
     */
    enum HuaweiLogin {
        // common
        loginCall_huawei,
        platformCall_huawei,
        platformFail_huawei,
        platformSuc_huawei,
        platformClose_huawei,
        // huawei
        req_thirdLogin_huawei,
        req_thirdLogin_fail_huawei,
        req_thirdLogin_suc_huawei
    }

    /**
     * Email登录日志流
     */
    enum EmailLogin {
        // email
        req_thirdLogin_email,
        /**
         * EmailLogin has only request steps, so LoginWayEnum returns an empty string for
         * EMAIL_LOGIN from getLoginCall and from each platform-step lookup.
         */
        req_thirdLogin_fail_email,
        req_thirdLogin_suc_email
    }

    /**
     * Privacy Policy 日志流
     */
    enum PrivacyPolicy {
        clickUI,
        start,
        lifecycleOnCreate,
        callShowPrivacy,
        show_dialog,
        already_agree,
        click_open_user_protocol,
        click_open_privacy_policy,
        exit_game,
    }

    /**
     * 公共日志流
     */
    enum Common {
        start,
        checkToast,
        onResume,
        onPause
    }
}
