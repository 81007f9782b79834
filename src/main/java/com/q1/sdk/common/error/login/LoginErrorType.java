/*
 * Maps every login, bind, email and third-party sign-in outcome to a LoginCode and a localized
 * MultiLanguage message, both fixed per constant when the enum class is first loaded. Callers
 * holding a raw server code string go through getServerLoginErrorType, which turns that string
 * into a LoginCode by name and then into one of the Q1SER_ constants. The getXxxErrorType wrappers
 * call it and fall back to a generic error constant of their own, so they never return null.
 * Provider results are sorted by isCancel and isFail and can be swapped for their bind
 * counterparts with getBindCancel and getBindFail.
 */
package com.q1.sdk.common.error.login;

import com.q1.common.logsys.Q1Logger;
import com.q1.sdk.common.R;
import com.q1.sdk.common.data.MultiLanguage;
import com.q1.sdk.common.error.LoginCode;
import com.q1.sdk.common.utils.TextManager;

/**
 * Each constant holds a LoginCode for the numeric or symbolic code and a MultiLanguage text; the
 * text is obtained once during class initialization, so if TextManager.getTextToMultiLanguage
 * throws for any entry, the whole enum fails to load.
 */
public enum LoginErrorType {
    /**
     *Q1 服务器错误码
     */
    Q1SER_100101301(LoginCode.CODE_100101301, TextManager.getTextToMultiLanguage(R.string.login_q1ser_100101301)),
    /**
     * Each Q1SER_ entry pairs the LoginCode constant with the same digits and the string resource
     * with the same digits; a new server code needs an entry here, a LoginCode constant named
     * CODE_ plus the digits, and a case in getServerLoginErrorType, or it is never returned.
     */
    Q1SER_100101305(LoginCode.CODE_100101305, TextManager.getTextToMultiLanguage(R.string.login_q1ser_100101305)),
    Q1SER_100201302(LoginCode.CODE_100201302, TextManager.getTextToMultiLanguage(R.string.login_q1ser_100201302)),
    Q1SER_100201304(LoginCode.CODE_100201304, TextManager.getTextToMultiLanguage(R.string.login_q1ser_100201304)),
    Q1SER_100101306(LoginCode.CODE_100101306, TextManager.getTextToMultiLanguage(R.string.login_q1ser_100101306)),
    Q1SER_100101307(LoginCode.CODE_100101307, TextManager.getTextToMultiLanguage(R.string.login_q1ser_100101307)),
    Q1SER_100201303(LoginCode.CODE_100201303, TextManager.getTextToMultiLanguage(R.string.login_q1ser_100201303)),
    Q1SER_100101308(LoginCode.CODE_100101308, TextManager.getTextToMultiLanguage(R.string.login_q1ser_100101308)),
    Q1SER_100101309(LoginCode.CODE_100101309, TextManager.getTextToMultiLanguage(R.string.login_q1ser_100101309)),
    Q1SER_100101310(LoginCode.CODE_100101310, TextManager.getTextToMultiLanguage(R.string.login_q1ser_100101310)),
    Q1SER_100301403(LoginCode.CODE_100301403, TextManager.getTextToMultiLanguage(R.string.login_q1ser_100301403)),
    Q1SER_100301406(LoginCode.CODE_100301406, TextManager.getTextToMultiLanguage(R.string.login_q1ser_100301406)),
    Q1SER_100201402(LoginCode.CODE_100201402, TextManager.getTextToMultiLanguage(R.string.login_q1ser_100201402)),
    Q1SER_100201459(LoginCode.CODE_100201459, TextManager.getTextToMultiLanguage(R.string.login_q1ser_100201459)),
    Q1SER_100201460(LoginCode.CODE_100201460, TextManager.getTextToMultiLanguage(R.string.login_q1ser_100201460)),
    Q1SER_100201461(LoginCode.CODE_100201461, TextManager.getTextToMultiLanguage(R.string.login_q1ser_100201461)),
    Q1SER_100201462(LoginCode.CODE_100201462, TextManager.getTextToMultiLanguage(R.string.login_q1ser_100201462)),
    Q1SER_100201463(LoginCode.CODE_100201463, TextManager.getTextToMultiLanguage(R.string.login_q1ser_100201463)),
    Q1SER_100201464(LoginCode.CODE_100201464, TextManager.getTextToMultiLanguage(R.string.login_q1ser_100201464)),
    Q1SER_100201420(LoginCode.CODE_100201420, TextManager.getTextToMultiLanguage(R.string.login_q1ser_100201420)),
    Q1SER_100201465(LoginCode.CODE_100201465, TextManager.getTextToMultiLanguage(R.string.login_q1ser_100201465)),
    Q1SER_100201466(LoginCode.CODE_100201466, TextManager.getTextToMultiLanguage(R.string.login_q1ser_100201466)),
    Q1SER_100201467(LoginCode.CODE_100201467, TextManager.getTextToMultiLanguage(R.string.login_q1ser_100201467)),
    Q1SER_100201468(LoginCode.CODE_100201468, TextManager.getTextToMultiLanguage(R.string.login_q1ser_100201468)),
    Q1SER_100201469(LoginCode.CODE_100201469, TextManager.getTextToMultiLanguage(R.string.login_q1ser_100201469)),
    Q1SER_100201470(LoginCode.CODE_100201470, TextManager.getTextToMultiLanguage(R.string.login_q1ser_100201470)),
    Q1SER_100201471(LoginCode.CODE_100201471, TextManager.getTextToMultiLanguage(R.string.login_q1ser_100201471)),
    Q1SER_100201472(LoginCode.CODE_100201472, TextManager.getTextToMultiLanguage(R.string.login_q1ser_100201472)),
    Q1SER_100201425(LoginCode.CODE_100201425, TextManager.getTextToMultiLanguage(R.string.login_q1ser_100201425)),
    Q1SER_100201433(LoginCode.CODE_100201433, TextManager.getTextToMultiLanguage(R.string.login_q1ser_100201433)),
    Q1SER_100301402(LoginCode.CODE_100301402, TextManager.getTextToMultiLanguage(R.string.login_q1ser_100301402)),
    Q1SER_100201435(LoginCode.CODE_100201435, TextManager.getTextToMultiLanguage(R.string.login_q1ser_100201435)),
    Q1SER_100201206(LoginCode.CODE_100201206, TextManager.getTextToMultiLanguage(R.string.login_q1ser_100201206)),
    Q1SER_100201207(LoginCode.CODE_100201207, TextManager.getTextToMultiLanguage(R.string.login_q1ser_100201207)),

    /**
     * 通用结果
     */
    LOGIN_SUCCESS(LoginCode.CODE_LOGIN_SUCCESS, TextManager.getTextToMultiLanguage(R.string.login_success)),
    /**
     * Fallback returned by getLoginErrorType when the code is not one of the Q1SER_ server codes.
     */
    LOGIN_ERROR(LoginCode.CODE_LOGIN_ERROR, TextManager.getTextToMultiLanguage(R.string.login_error)),
    BIND_SUCCESS(LoginCode.CODE_BIND_SUCCESS, TextManager.getTextToMultiLanguage(R.string.bind_success)),
    /**
     * Fallback returned by getBindErrorType for codes that getServerLoginErrorType does not
     * recognise.
     */
    BIND_ERROR(LoginCode.CODE_BIND_ERROR, TextManager.getTextToMultiLanguage(R.string.bind_error)),
    SEND_SUCCESS(LoginCode.CODE_SEND_SUCCESS, TextManager.getTextToMultiLanguage(R.string.login_email_send_suc)),
    /**
     * Fallback returned by getSendCaptchaErrorType when the server code is unknown.
     */
    SEND_ERROR(LoginCode.CODE_SEND_ERROR, TextManager.getTextToMultiLanguage(R.string.login_email_send_fail)),
    QUERY_SUCCESS(LoginCode.CODE_QUERY_SUCCESS, TextManager.getTextToMultiLanguage(R.string.login_email_query_bind_suc)),
    /**
     * Fallback returned by getEmailQueryBindErrorType when the server code is unknown.
     */
    QUERY_ERROR(LoginCode.CODE_QUERY_ERROR, TextManager.getTextToMultiLanguage(R.string.login_email_query_bind_fail)),
    COOL_DOWN(LoginCode.CODE_COOL_DOWN, TextManager.getTextToMultiLanguage(R.string.login_email_cool_down)),
    UNBIND_SUCCESS(LoginCode.CODE_UNBIND_SUCCESS, TextManager.getTextToMultiLanguage(R.string.unbind_success)),
    /**
     * Fallback returned by getUnBindErrorType when the server code is unknown.
     */
    UNBIND_ERROR(LoginCode.CODE_UNBIND_ERROR, TextManager.getTextToMultiLanguage(R.string.unbind_error)),

    /**
     * Q1错误
     */
    Q1_INIT_CONFIG_ERROR(LoginCode.CODE_Q1_INIT_CONFIG_ERROR, TextManager.getTextToMultiLanguage(R.string.login_q1_init_config_error)),
    Q1_MODULE_IMPORT_ERROR(LoginCode.CODE_Q1_MODULE_IMPORT_ERROR, TextManager.getTextToMultiLanguage(R.string.login_q1_module_import_error)),
    Q1_APPKEY_CONFIG_EMPTY(LoginCode.CODE_Q1_APPKEY_CONFIG_EMPTY, TextManager.getTextToMultiLanguage(R.string.login_q1_appkey_config_empty)),
    Q1_FUNC_PARAMETER_EMPTY(LoginCode.CODE_Q1_FUNC_PARAMETER_EMPTY, TextManager.getTextToMultiLanguage(R.string.login_q1_func_parameter_empty)),
    Q1_FUNC_PARAMETER_ERROR(LoginCode.CODE_Q1_FUNC_PARAMETER_ERROR, TextManager.getTextToMultiLanguage(R.string.login_q1_func_parameter_error)),
    Q1_BIND_SESSION_EMPTY(LoginCode.CODE_Q1_BIND_SESSION_EMPTY, TextManager.getTextToMultiLanguage(R.string.login_q1_bind_session_empty)),
    Q1_LASTLOGIN_SESSION_EMPTY(LoginCode.CODE_Q1_LASTLOGIN_SESSION_EMPTY, TextManager.getTextToMultiLanguage(R.string.login_q1_lastlogin_session_empty)),
    Q1_NETWORK_ERROR(LoginCode.CODE_Q1_NETWORK_ERROR, TextManager.getTextToMultiLanguage(R.string.login_q1_network_error)),

    /**
     * Google错误
     */
    GOOGLE_INIT_ERROR(LoginCode.CODE_GOOGLE_INIT_ERROR, TextManager.getTextToMultiLanguage(R.string.login_google_init_error)),
    /**
     * GOOGLE_LOGIN_FAIL and GOOGLE_LOGIN_CANCEL are among the five FAIL and five CANCEL entries
     * that isFail, isCancel, getBindFail and getBindCancel recognise.
     */
    GOOGLE_LOGIN_FAIL(LoginCode.CODE_GOOGLE_LOGIN_FAIL, TextManager.getTextToMultiLanguage(R.string.login_google_login_fail)),
    GOOGLE_LOGIN_CANCEL(LoginCode.CODE_GOOGLE_LOGIN_CANCEL, TextManager.getTextToMultiLanguage(R.string.login_google_login_cancel)),
    GOOGLE_NETWORK_ERROR(LoginCode.CODE_GOOGLE_NETWORK_ERROR, TextManager.getTextToMultiLanguage(R.string.login_google_network_error)),

    /**
     * Facebook错误
     */
    FACEBOOK_INIT_ERROR(LoginCode.CODE_FACEBOOK_INIT_ERROR, TextManager.getTextToMultiLanguage(R.string.login_facebook_init_error)),
    FACEBOOK_LOGIN_FAIL(LoginCode.CODE_FACEBOOK_LOGIN_FAIL, TextManager.getTextToMultiLanguage(R.string.login_facebook_login_fail)),
    FACEBOOK_LOGIN_CANCEL(LoginCode.CODE_FACEBOOK_LOGIN_CANCEL, TextManager.getTextToMultiLanguage(R.string.login_facebook_login_cancel)),
    FACEBOOK_NETWORK_ERROR(LoginCode.CODE_FACEBOOK_NETWORK_ERROR, TextManager.getTextToMultiLanguage(R.string.login_facebook_network_error)),

    /**
     * Twitter错误
     */
    TWITTER_INIT_ERROR(LoginCode.CODE_TWITTER_INIT_ERROR, TextManager.getTextToMultiLanguage(R.string.login_twitter_init_error)),
    TWITTER_LOGIN_FAIL(LoginCode.CODE_TWITTER_LOGIN_FAIL, TextManager.getTextToMultiLanguage(R.string.login_twitter_login_fail)),
    TWITTER_LOGIN_CANCEL(LoginCode.CODE_TWITTER_LOGIN_CANCEL, TextManager.getTextToMultiLanguage(R.string.login_twitter_login_cancel)),
    TWITTER_NETWORK_ERROR(LoginCode.CODE_TWITTER_NETWORK_ERROR, TextManager.getTextToMultiLanguage(R.string.login_twitter_network_error)),

    /**
     * Amazon错误
     */
    AMAZON_INIT_ERROR(LoginCode.CODE_AMAZON_INIT_ERROR, TextManager.getTextToMultiLanguage(R.string.login_amazon_init_error)),
    AMAZON_LOGIN_FAIL(LoginCode.CODE_AMAZON_LOGIN_FAIL, TextManager.getTextToMultiLanguage(R.string.login_amazon_login_fail)),
    AMAZON_LOGIN_CANCEL(LoginCode.CODE_AMAZON_LOGIN_CANCEL, TextManager.getTextToMultiLanguage(R.string.login_amazon_login_cancel)),
    AMAZON_NETWORK_ERROR(LoginCode.CODE_AMAZON_NETWORK_ERROR, TextManager.getTextToMultiLanguage(R.string.login_amazon_network_error)),

    /**
     * Huawei错误
     */
    HUAWEI_INIT_ERROR(LoginCode.CODE_HUAWEI_INIT_ERROR, TextManager.getTextToMultiLanguage(R.string.login_huawei_init_error)),
    /**
     * The Huawei group has extra outcomes beyond init, fail, cancel and network; only
     * HUAWEI_LOGIN_FAIL and HUAWEI_LOGIN_CANCEL are recognised by isFail, isCancel and the bind
     * mappings.
     */
    HUAWEI_APP_NOT_EXIST(LoginCode.CODE_HUAWEI_APP_NOT_EXIST, TextManager.getTextToMultiLanguage(R.string.login_huawei_app_not_exist)),
    HUAWEI_SIGN_ERROR(LoginCode.CODE_HUAWEI_SIGN_ERROR, TextManager.getTextToMultiLanguage(R.string.login_huawei_sign_error)),
    HUAWEI_PERMISSION_NOT_EXIST(LoginCode.CODE_HUAWEI_PERMISSION_NOT_EXIST, TextManager.getTextToMultiLanguage(R.string.login_huawei_permission_not_exist)),
    HUAWEI_PERMISSION_UNACCEPT(LoginCode.CODE_HUAWEI_PERMISSION_UNACCEPT, TextManager.getTextToMultiLanguage(R.string.login_huawei_permission_unaccept)),
    HUAWEI_PERMISSION_EXPIRED(LoginCode.CODE_HUAWEI_PERMISSION_EXPIRED, TextManager.getTextToMultiLanguage(R.string.login_huawei_permission_expired)),
    HUAWEI_LOGIN_FAIL(LoginCode.CODE_HUAWEI_LOGIN_FAIL, TextManager.getTextToMultiLanguage(R.string.login_huawei_login_fail)),
    HUAWEI_LOGIN_CANCEL(LoginCode.CODE_HUAWEI_LOGIN_CANCEL, TextManager.getTextToMultiLanguage(R.string.login_huawei_login_cancel)),
    HUAWEI_HMS_CORE_ERROR(LoginCode.CODE_HUAWEI_HMS_CORE_ERROR, TextManager.getTextToMultiLanguage(R.string.login_huawei_hms_core_error)),
    HUAWEI_NETWORK_ERROR(LoginCode.CODE_HUAWEI_NETWORK_ERROR, TextManager.getTextToMultiLanguage(R.string.login_huawei_network_error)),

    /**
     * AW错误码
     */
    AW_INIT_ERROR(LoginCode.CODE_AW_INIT_ERROR, TextManager.getTextToMultiLanguage(R.string.login_aw_init_error)),
    /**
     * AW entries, like every group below this one, are not listed in isCancel, isFail,
     * getBindCancel or getBindFail, so their cancel and fail entries report false there and are
     * passed back unchanged by the bind mappings.
     */
    AW_LOGIN_FAIL(LoginCode.CODE_AW_LOGIN_FAIL, TextManager.getTextToMultiLanguage(R.string.login_aw_login_fail)),
    AW_LOGIN_CANCEL(LoginCode.CODE_AW_LOGIN_CANCEL, TextManager.getTextToMultiLanguage(R.string.login_aw_login_cancel)),
    AW_NETWORK_ERROR(LoginCode.CODE_AW_NETWORK_ERROR, TextManager.getTextToMultiLanguage(R.string.login_aw_network_error)),

    /**
     * TW错误码
     */
    TW_INIT_ERROR(LoginCode.CODE_TW_INIT_ERROR, TextManager.getTextToMultiLanguage(R.string.login_tw_init_error)),
    TW_LOGIN_FAIL(LoginCode.CODE_TW_LOGIN_FAIL, TextManager.getTextToMultiLanguage(R.string.login_tw_login_fail)),
    TW_LOGIN_CANCEL(LoginCode.CODE_TW_LOGIN_CANCEL, TextManager.getTextToMultiLanguage(R.string.login_tw_login_cancel)),
    TW_NETWORK_ERROR(LoginCode.CODE_TW_NETWORK_ERROR, TextManager.getTextToMultiLanguage(R.string.login_tw_network_error)),

    /**
     * TW3错误码
     */
    TW3_INIT_ERROR(LoginCode.CODE_TW_INIT_ERROR, TextManager.getTextToMultiLanguage(R.string.login_tw3_init_error)),
    /**
     * The TW3 entries reuse the TW LoginCode constants, so TW3_LOGIN_FAIL and TW_LOGIN_FAIL return
     * the same getCode and getBindCode and differ only in their message text.
     */
    TW3_LOGIN_FAIL(LoginCode.CODE_TW_LOGIN_FAIL, TextManager.getTextToMultiLanguage(R.string.login_tw3_login_fail)),
    TW3_LOGIN_CANCEL(LoginCode.CODE_TW_LOGIN_CANCEL, TextManager.getTextToMultiLanguage(R.string.login_tw3_login_cancel)),
    TW3_NETWORK_ERROR(LoginCode.CODE_TW_NETWORK_ERROR, TextManager.getTextToMultiLanguage(R.string.login_tw3_network_error)),

    /**
     * 3GUN错误码
     */
    THREEGUN_INIT_ERROR(LoginCode.CODE_THREEGUN_INIT_ERROR, TextManager.getTextToMultiLanguage(R.string.login_threegun_init_error)),
    THREEGUN_LOGIN_FAIL(LoginCode.CODE_THREEGUN_LOGIN_FAIL, TextManager.getTextToMultiLanguage(R.string.login_threegun_login_fail)),
    THREEGUN_LOGIN_CANCEL(LoginCode.CODE_THREEGUN_LOGIN_CANCEL, TextManager.getTextToMultiLanguage(R.string.login_threegun_login_cancel)),
    THREEGUN_NETWORK_ERROR(LoginCode.CODE_THREEGUN_NETWORK_ERROR, TextManager.getTextToMultiLanguage(R.string.login_threegun_network_error)),

    /**
     * YUENAN错误码
     */
    YUENAN_INIT_ERROR(LoginCode.CODE_YUENAN_INIT_ERROR, TextManager.getTextToMultiLanguage(R.string.login_yuenan_init_error)),
    YUENAN_LOGIN_FAIL(LoginCode.CODE_YUENAN_LOGIN_FAIL, TextManager.getTextToMultiLanguage(R.string.login_yuenan_login_fail)),
    YUENAN_LOGIN_CANCEL(LoginCode.CODE_YUENAN_LOGIN_CANCEL, TextManager.getTextToMultiLanguage(R.string.login_yuenan_login_cancel)),
    YUENAN_NETWORK_ERROR(LoginCode.CODE_YUENAN_NETWORK_ERROR, TextManager.getTextToMultiLanguage(R.string.login_yuenan_network_error)),

    /**
     * SH错误码
     */
    SH_INIT_ERROR(LoginCode.CODE_SH_INIT_ERROR, TextManager.getTextToMultiLanguage(R.string.login_sh_init_error)),
    SH_LOGIN_FAIL(LoginCode.CODE_SH_LOGIN_FAIL, TextManager.getTextToMultiLanguage(R.string.login_sh_login_fail)),
    SH_LOGIN_CANCEL(LoginCode.CODE_SH_LOGIN_CANCEL, TextManager.getTextToMultiLanguage(R.string.login_sh_login_cancel)),
    SH_NETWORK_ERROR(LoginCode.CODE_SH_NETWORK_ERROR, TextManager.getTextToMultiLanguage(R.string.login_sh_network_error)),

    /**
     * SN错误码
     */
    SN_INIT_ERROR(LoginCode.CODE_SN_INIT_ERROR, TextManager.getTextToMultiLanguage(R.string.login_sn_init_error)),
    SN_LOGIN_FAIL(LoginCode.CODE_SN_LOGIN_FAIL, TextManager.getTextToMultiLanguage(R.string.login_sn_login_fail)),
    SN_LOGIN_CANCEL(LoginCode.CODE_SN_LOGIN_CANCEL, TextManager.getTextToMultiLanguage(R.string.login_sn_login_cancel)),
    SN_NETWORK_ERROR(LoginCode.CODE_SN_NETWORK_ERROR, TextManager.getTextToMultiLanguage(R.string.login_sn_network_error)),


    /**
     * 邮箱错误码
     */
    EMAIL_EMAIL_EMPTY(LoginCode.CODE_EMAIL_EMAIL_EMPTY, TextManager.getTextToMultiLanguage(R.string.login_email_hint)),
    /**
     * The two email entries flag empty form fields and use the input hint texts as their messages.
     */
    EMAIL_CAPTCHA_EMPTY(LoginCode.CODE_EMAIL_CAPTCHA_EMPTY, TextManager.getTextToMultiLanguage(R.string.login_email_hint_captcha)),

    /*************************绑定*****************************/
    /**
     * Google错误
     */
    GOOGLE_BIND_FAIL(LoginCode.CODE_GOOGLE_LOGIN_FAIL, TextManager.getTextToMultiLanguage(R.string.login_google_bind_fail)),
    /**
     * Bind entries reuse the matching login LoginCode, so GOOGLE_BIND_CANCEL.getCode() equals
     * GOOGLE_LOGIN_CANCEL.getCode(); only the message differs, and whatever separates them for
     * callers must come from the text or from getBindCode.
     */
    GOOGLE_BIND_CANCEL(LoginCode.CODE_GOOGLE_LOGIN_CANCEL, TextManager.getTextToMultiLanguage(R.string.login_google_bind_cancel)),
    /**
     * Facebook错误
     */
    FACEBOOK_BIND_FAIL(LoginCode.CODE_FACEBOOK_LOGIN_FAIL, TextManager.getTextToMultiLanguage(R.string.login_facebook_bind_fail)),
    FACEBOOK_BIND_CANCEL(LoginCode.CODE_FACEBOOK_LOGIN_CANCEL, TextManager.getTextToMultiLanguage(R.string.login_facebook_bind_cancel)),

    /**
     * Twitter错误
     */
    TWITTER_BIND_FAIL(LoginCode.CODE_TWITTER_LOGIN_FAIL, TextManager.getTextToMultiLanguage(R.string.login_twitter_bind_fail)),
    TWITTER_BIND_CANCEL(LoginCode.CODE_TWITTER_LOGIN_CANCEL, TextManager.getTextToMultiLanguage(R.string.login_twitter_bind_cancel)),

    /**
     * Amazon错误
     */
    AMAZON_BIND_FAIL(LoginCode.CODE_AMAZON_LOGIN_FAIL, TextManager.getTextToMultiLanguage(R.string.login_amazon_bind_fail)),
    AMAZON_BIND_CANCEL(LoginCode.CODE_AMAZON_LOGIN_CANCEL, TextManager.getTextToMultiLanguage(R.string.login_amazon_bind_cancel)),

    /**
     * Huawei错误
     */
    HUAWEI_BIND_FAIL(LoginCode.CODE_HUAWEI_LOGIN_FAIL, TextManager.getTextToMultiLanguage(R.string.login_huawei_bind_fail)),
    /**
     * This entry ends the constant list with a semicolon, so new constants go before it with a
     * comma.
     */
    HUAWEI_BIND_CANCEL(LoginCode.CODE_HUAWEI_LOGIN_CANCEL, TextManager.getTextToMultiLanguage(R.string.login_huawei_bind_cancel));

    /**
     * Set once in the constructor and read by getCode and getBindCode; several constants can share
     * the same LoginCode.
     */
    private LoginCode loginCode;
    /**
     * Localized message chosen for this outcome, fixed at class load by the TextManager call in
     * the constant's declaration.
     */
    private MultiLanguage multiLanguage;

    /**
     * Enum constructors run only while the constants above are created, in declaration order.
     */
    LoginErrorType(LoginCode code, MultiLanguage multiLanguage) {
        this.loginCode = code;
        this.multiLanguage = multiLanguage;
    }

    /**
     * Returns the message object stored at class load; every call on the same constant gives the
     * same instance.
     */
    public MultiLanguage getMultiLanguage() {
        return multiLanguage;
    }

    /**
     * Delegates to the stored LoginCode, so constants sharing a LoginCode, such as the TW and TW3
     * pairs or the login and bind pairs, report the same code.
     */
    public String getCode() {
        return loginCode.getCode();
    }

    /**
     * Also delegates to the stored LoginCode, so what it returns depends entirely on
     * LoginCode.getBindCode for the shared code.
     */
    public String getBindCode() {
        return loginCode.getBindCode();
    }

    /**
     * Resolves a raw server code in two steps: prefix it with CODE_ and look up the LoginCode
     * constant of that name, then pick the Q1SER_ constant for it. For example, "100101301"
     * becomes CODE_100101301 and yields Q1SER_100101301, while an unknown string yields null.
     */
    public static LoginErrorType getServerLoginErrorType(String code) {
        LoginCode loginCode;
        try {
            // Enum valueOf needs an exact, case-sensitive name match, so surrounding spaces or
            // other formatting in the code make the lookup fail; a null code is concatenated as
            // the text "null" and looked up like any other name.
            loginCode = LoginCode.valueOf("CODE_" + code);
        } catch (Exception e) {
            // Any lookup failure is only logged as a warning and turned into null; the exception
            // is not rethrown.
            Q1Logger.w(code + "未定义枚举");
            return null;
        }

        // Only server codes are handled here: a name that exists in LoginCode but is not listed,
        // such as "GOOGLE_LOGIN_FAIL" resolving to CODE_GOOGLE_LOGIN_FAIL, passes the valueOf step
        // yet reaches the final return null.
        switch (loginCode) {
            case CODE_100101301:
                return LoginErrorType.Q1SER_100101301;
            case CODE_100101305:
                return LoginErrorType.Q1SER_100101305;
            case CODE_100201302:
                return LoginErrorType.Q1SER_100201302;
            case CODE_100201304:
                return LoginErrorType.Q1SER_100201304;
            case CODE_100101306:
                return LoginErrorType.Q1SER_100101306;
            case CODE_100101307:
                return LoginErrorType.Q1SER_100101307;
            case CODE_100201303:
                return LoginErrorType.Q1SER_100201303;
            case CODE_100101308:
                return LoginErrorType.Q1SER_100101308;
            case CODE_100101309:
                return LoginErrorType.Q1SER_100101309;
            case CODE_100101310:
                return LoginErrorType.Q1SER_100101310;
            case CODE_100301403:
                return LoginErrorType.Q1SER_100301403;
            case CODE_100301406:
                return LoginErrorType.Q1SER_100301406;
            case CODE_100201402:
                return LoginErrorType.Q1SER_100201402;
            case CODE_100201459:
                return LoginErrorType.Q1SER_100201459;
            case CODE_100201460:
                return LoginErrorType.Q1SER_100201460;
            case CODE_100201461:
                return LoginErrorType.Q1SER_100201461;
            case CODE_100201462:
                return LoginErrorType.Q1SER_100201462;
            case CODE_100201463:
                return LoginErrorType.Q1SER_100201463;
            case CODE_100201464:
                return LoginErrorType.Q1SER_100201464;
            case CODE_100201420:
                return LoginErrorType.Q1SER_100201420;
            case CODE_100201465:
                return LoginErrorType.Q1SER_100201465;
            case CODE_100201466:
                return LoginErrorType.Q1SER_100201466;
            case CODE_100201467:
                return LoginErrorType.Q1SER_100201467;
            case CODE_100201468:
                return LoginErrorType.Q1SER_100201468;
            case CODE_100201469:
                return LoginErrorType.Q1SER_100201469;
            case CODE_100201470:
                return LoginErrorType.Q1SER_100201470;
            case CODE_100201471:
                return LoginErrorType.Q1SER_100201471;
            case CODE_100201472:
                return LoginErrorType.Q1SER_100201472;
            case CODE_100201425:
                return LoginErrorType.Q1SER_100201425;
            case CODE_100201433:
                return LoginErrorType.Q1SER_100201433;
            case CODE_100301402:
                return LoginErrorType.Q1SER_100301402;
            case CODE_100201435:
                return LoginErrorType.Q1SER_100201435;
            case CODE_100201206:
                return LoginErrorType.Q1SER_100201206;
            case CODE_100201207:
                return LoginErrorType.Q1SER_100201207;
        }
        return null;
    }

    /**
     * Used for email bind queries: a recognised server code keeps its own entry and message,
     * anything else becomes QUERY_ERROR, so the result is never null.
     */
    public static LoginErrorType getEmailQueryBindErrorType(String code) {
        LoginErrorType type = getServerLoginErrorType(code);
        if (type != null) {
            return type;
        }
        return LoginErrorType.QUERY_ERROR;
    }

    /**
     * Same pattern as the other wrappers, with SEND_ERROR as the fallback for captcha sending.
     */
    public static LoginErrorType getSendCaptchaErrorType(String code) {
        LoginErrorType type = getServerLoginErrorType(code);
        if (type != null) {
            return type;
        }
        return LoginErrorType.SEND_ERROR;
    }

    /**
     * Same pattern, with LOGIN_ERROR as the fallback; for example "100201402" gives
     * Q1SER_100201402 and "999" gives LOGIN_ERROR.
     */
    public static LoginErrorType getLoginErrorType(String code) {
        LoginErrorType type = getServerLoginErrorType(code);
        if (type != null) {
            return type;
        }
        return LoginErrorType.LOGIN_ERROR;
    }

    /**
     * Same pattern, with BIND_ERROR as the fallback for bind requests.
     */
    public static LoginErrorType getBindErrorType(String code) {
        LoginErrorType type = getServerLoginErrorType(code);
        if (type != null) {
            return type;
        }
        return LoginErrorType.BIND_ERROR;
    }

    /**
     * Same pattern, with UNBIND_ERROR as the fallback for unbind requests.
     */
    public static LoginErrorType getUnBindErrorType(String code) {
        LoginErrorType type = getServerLoginErrorType(code);
        if (type != null) {
            return type;
        }
        return LoginErrorType.UNBIND_ERROR;
    }

    /**
     * True only for the Google, Facebook, Twitter, Amazon and Huawei login cancel entries; the
     * bind cancel entries and every other group's cancel entry give false. Switching on a null
     * type throws NullPointerException, so a null result from getServerLoginErrorType must be
     * checked before it is passed here.
     */
    public static boolean isCancel(LoginErrorType type) {
        switch (type) {
            case GOOGLE_LOGIN_CANCEL:
            case FACEBOOK_LOGIN_CANCEL:
            case TWITTER_LOGIN_CANCEL:
            case AMAZON_LOGIN_CANCEL:
            case HUAWEI_LOGIN_CANCEL:
                return true;
            default:
                return false;
        }
    }

    /**
     * True only for the five login fail entries of Google, Facebook, Twitter, Amazon and Huawei;
     * the bind fail entries and the other groups give false, and a null argument throws
     * NullPointerException from the switch.
     */
    public static boolean isFail(LoginErrorType type) {
        switch (type) {
            case GOOGLE_LOGIN_FAIL:
            case FACEBOOK_LOGIN_FAIL:
            case TWITTER_LOGIN_FAIL:
            case AMAZON_LOGIN_FAIL:
            case HUAWEI_LOGIN_FAIL:
                return true;
            default:
                return false;
        }
    }

    /**
     * Turns one of the five recognised login cancel entries into its bind cancel entry, e.g.
     * GOOGLE_LOGIN_CANCEL into GOOGLE_BIND_CANCEL; it covers exactly the entries for which
     * isCancel returns true.
     */
    public static LoginErrorType getBindCancel(LoginErrorType type) {
        switch (type) {
            case GOOGLE_LOGIN_CANCEL:
                return GOOGLE_BIND_CANCEL;
            case FACEBOOK_LOGIN_CANCEL:
                return FACEBOOK_BIND_CANCEL;
            case TWITTER_LOGIN_CANCEL:
                return TWITTER_BIND_CANCEL;
            case AMAZON_LOGIN_CANCEL:
                return AMAZON_BIND_CANCEL;
            case HUAWEI_LOGIN_CANCEL:
                return HUAWEI_BIND_CANCEL;
        }
        // Any other type, such as AW_LOGIN_CANCEL or one that is already a bind entry, is logged
        // as an error and returned unchanged, so the caller still gets a non-null value.
        Q1Logger.e("LoginErrorType setBindCancel, 请补充对应的错误类型");
        return type;
    }

    /**
     * Turns one of the five recognised login fail entries into its bind fail entry, e.g.
     * HUAWEI_LOGIN_FAIL into HUAWEI_BIND_FAIL; it covers exactly the entries for which isFail
     * returns true.
     */
    public static LoginErrorType getBindFail(LoginErrorType type) {
        switch (type) {
            case GOOGLE_LOGIN_FAIL:
                return GOOGLE_BIND_FAIL;
            case FACEBOOK_LOGIN_FAIL:
                return FACEBOOK_BIND_FAIL;
            case TWITTER_LOGIN_FAIL:
                return TWITTER_BIND_FAIL;
            case AMAZON_LOGIN_FAIL:
                return AMAZON_BIND_FAIL;
            case HUAWEI_LOGIN_FAIL:
                return HUAWEI_BIND_FAIL;
        }
        // Types with no bind fail counterpart are logged as an error and passed back as they came
        // in.
        Q1Logger.e("LoginErrorType setBindFail, 请补充对应的错误类型");
        return type;
    }
}
