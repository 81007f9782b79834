/*
 * Turns message codes into display text, using texts downloaded from a text-configuration endpoint
 * first and bundled Android string resources as the fallback. A static table links each login,
 * pay, image, agreement and dialog code to a resource id. A reverse table built from it lets
 * callers start from a resource id or a resource name instead of a code. Downloaded texts sit in
 * codeToText, are restored from SpUtils storage when the class initializes, and are replaced and
 * stored again whenever queryConfigTexts gets a usable reply. That request carries the language
 * from languageCode and the held version, so lookups and refreshes share the same static maps and
 * version field.
 */
package com.q1.sdk.common.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.q1.common.Q1ContextWrapper;
import com.q1.common.net.okhttp.parser.JsonParserAdapter;
import com.q1.common.util.GsonUtils;
import com.q1.common.util.OkHttpUtils;
import com.q1.common.util.SpUtils;
import com.q1.sdk.common.R;
import com.q1.sdk.common.constants.Q1Object;
import com.q1.sdk.common.constants.RequestKeys;
import com.q1.sdk.common.data.ConfigTextsEntity;
import com.q1.sdk.common.data.MultiLanguage;
import com.q1.sdk.common.data.TextBean;
import com.q1.sdk.common.error.CommonError;
import com.q1.sdk.common.error.CommonErrorMessage;
import com.q1.sdk.common.error.LoginCode;
import com.q1.sdk.common.error.PayCode;
import com.q1.sdk.common.helper.HttpParamsHelper;
import com.q1.sdk.common.net.CommonResCallbackV2;
import com.q1.sdk.common.net.Router;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Every member is static, so one set of tables serves the whole process. The static initializer
 * fills them the first time the class is initialized, such as on the first method call or the
 * first read of a non-constant field. Reading the PayDialog or Code constants does not trigger it,
 * because they are compile-time constant strings that Java inlines at the use site.
 */
public class TextManager extends Q1Object.Q1InitObject {
    private static final String TAG = "TextManager";

    /**
     * Storage key for the last downloaded TextBean list, kept as JSON. loadCaches reads it and the
     * success path of queryConfigTexts writes it.
     */
    private static final String TEXT_CONFIGURATION = "KEY_TEXT_CONFIGURATION";

    /**
     * Storage key for the version of that list. It is written right after TEXT_CONFIGURATION from
     * the same reply, so the stored version matches the stored list.
     */
    private static final String TEXT_VERSION = "KEY_TEXT_VERSION";

    /**
     * Keys for dialog texts. Like every code here, each one indexes codeToResId for the bundled
     * fallback and codeToText for server text, so a server entry with the same code string
     * overrides the resource.
     */
    public static final String PayDialog41001 = "41001";
    public static final String PayDialog41002 = "41002";
    public static final String PayDialog41003 = "41003";
    public static final String PayDialog41004 = "41004";
    public static final String PayDialog41005 = "41005";

    /**
     * Codes for the image choose, permission, upload and review-status texts. The static
     * initializer registers each against a q1_ string resource, and a server entry with the same
     * string replaces it.
     */
    public static final String Code15001      = "15001";
    public static final String Code15002      = "15002";
    public static final String Code15003      = "15003";
    public static final String Code15004      = "15004";

    public static final String Code15005      = "15005";
    public static final String Code15006      = "15006";
    public static final String Code15007      = "15007";
    public static final String Code15008      = "15008";
    public static final String Code15009      = "15009";
    public static final String Code15010      = "15010";
    public static final String Code15011      = "15011";
    public static final String Code15012      = "15012";
    public static final String Code15013      = "15013";
    public static final String Code15014      = "15014";
    public static final String Code15015      = "15015";
    public static final String Code15016      = "15016";
    public static final String Code15017      = "15017";
    public static final String Code15018      = "15018";

    /**
     * Codes for the texts registered under the cmp_q1_bc string resources. They are plain strings,
     * so callers pass them straight to getText.
     */
    public static final String Code15020      = "15020";
    public static final String Code15021      = "15021";
    public static final String Code15022      = "15022";
    public static final String Code15023      = "15023";
    public static final String Code15024      = "15024";
    public static final String Code15025      = "15025";
    public static final String Code15026      = "15026";
    public static final String Code15027      = "15027";
    public static final String Code15028      = "15028";

    /**
     * Codes for the cmp_q1_eu string resources. They run without gaps from 16000 to 16053 and are
     * registered in the same order further down, one resource per code.
     */
    public static final String Code16000      = "16000";
    public static final String Code16001      = "16001";
    public static final String Code16002      = "16002";
    public static final String Code16003      = "16003";
    public static final String Code16004      = "16004";
    public static final String Code16005      = "16005";
    public static final String Code16006      = "16006";
    public static final String Code16007      = "16007";
    public static final String Code16008      = "16008";
    public static final String Code16009      = "16009";
    public static final String Code16010      = "16010";
    public static final String Code16011      = "16011";
    public static final String Code16012      = "16012";
    public static final String Code16013      = "16013";
    public static final String Code16014      = "16014";
    public static final String Code16015      = "16015";
    public static final String Code16016      = "16016";
    public static final String Code16017      = "16017";
    public static final String Code16018      = "16018";
    public static final String Code16019      = "16019";
    public static final String Code16020      = "16020";
    public static final String Code16021      = "16021";
    public static final String Code16022      = "16022";
    public static final String Code16023      = "16023";
    public static final String Code16024      = "16024";
    public static final String Code16025      = "16025";

    public static final String Code16026      = "16026";
    public static final String Code16027      = "16027";
    public static final String Code16028      = "16028";
    public static final String Code16029      = "16029";
    public static final String Code16030      = "16030";
    public static final String Code16031      = "16031";
    public static final String Code16032      = "16032";
    public static final String Code16033      = "16033";
    public static final String Code16034      = "16034";
    public static final String Code16035      = "16035";
    public static final String Code16036      = "16036";
    public static final String Code16037      = "16037";
    public static final String Code16038      = "16038";
    public static final String Code16039      = "16039";
    public static final String Code16040      = "16040";
    public static final String Code16041      = "16041";
    public static final String Code16042      = "16042";
    public static final String Code16043      = "16043";
    public static final String Code16044      = "16044";
    public static final String Code16045      = "16045";
    public static final String Code16046      = "16046";
    public static final String Code16047      = "16047";
    public static final String Code16048      = "16048";
    public static final String Code16049      = "16049";
    public static final String Code16050      = "16050";
    public static final String Code16051      = "16051";
    public static final String Code16052      = "16052";
    public static final String Code16053      = "16053";

    /**
     * The last list applied by setTextConfigurations, from the cache at class load or from a
     * server reply. The list object itself is kept, not a copy. codeToText is filled from it only
     * when it is set, so later edits to this public list do not change what getText returns.
     */
    public static List<TextBean> currTextConfigurations = new ArrayList<>();

    /**
     * Version of the applied text list. It starts at 0, loadCaches overwrites it with the stored
     * value, and each successful reply overwrites it again. Every queryConfigTexts request sends
     * it as the version parameter.
     */
    private static long currTextVersion = 0;

    /**
     * Server text by code. It is rebuilt from scratch on every setTextConfigurations, and getText
     * consults it before any resource.
     */
    private static HashMap<String, String> codeToText = new HashMap<>();

    /**
     * Bundled fallback from code to string resource id, filled in the static initializer. Entries
     * added later through its protected access reach getText, but they do not reach resIdToCode,
     * because that reverse map is built only once.
     */
    protected static HashMap<String, Integer> codeToResId = new HashMap<>();

    /**
     * Reverse of codeToResId, built once by initResIdToCodeMap. It lets lookups by resource id or
     * resource name still reach server overrides.
     */
    private static HashMap<Integer, String> resIdToCode = new HashMap<>();

    /**
     * Maps the display names of Chinese locales to the language values sent to the server. Only
     * languageCode reads it, and only when the language is zh.
     */
    private static HashMap<String, String> languageCodeMap = new HashMap<>();

    static {
        // Order matters only for duplicate keys: a later put with the same code string replaces
        // the earlier resource id, and the reverse map is built from whatever survives.
        codeToResId.put(LoginCode.CODE_100101301.getCode(), R.string.login_q1ser_100101301);
        codeToResId.put(LoginCode.CODE_100101305.getCode(), R.string.login_q1ser_100101305);
        codeToResId.put(LoginCode.CODE_100201302.getCode(), R.string.login_q1ser_100201302);
        codeToResId.put(LoginCode.CODE_100201304.getCode(), R.string.login_q1ser_100201304);
        codeToResId.put(LoginCode.CODE_100101306.getCode(), R.string.login_q1ser_100101306);
        codeToResId.put(LoginCode.CODE_100101307.getCode(), R.string.login_q1ser_100101307);
        codeToResId.put(LoginCode.CODE_100201303.getCode(), R.string.login_q1ser_100201303);
        codeToResId.put(LoginCode.CODE_100101308.getCode(), R.string.login_q1ser_100101308);
        codeToResId.put(LoginCode.CODE_100101309.getCode(), R.string.login_q1ser_100101309);
        codeToResId.put(LoginCode.CODE_100101310.getCode(), R.string.login_q1ser_100101310);
        codeToResId.put(LoginCode.CODE_100301403.getCode(), R.string.login_q1ser_100301403);
        codeToResId.put(LoginCode.CODE_100301406.getCode(), R.string.login_q1ser_100301406);
        codeToResId.put(LoginCode.CODE_100201402.getCode(), R.string.login_q1ser_100201402);
        codeToResId.put(LoginCode.CODE_100201459.getCode(), R.string.login_q1ser_100201459);
        codeToResId.put(LoginCode.CODE_100201460.getCode(), R.string.login_q1ser_100201460);
        codeToResId.put(LoginCode.CODE_100201461.getCode(), R.string.login_q1ser_100201461);
        codeToResId.put(LoginCode.CODE_100201462.getCode(), R.string.login_q1ser_100201462);
        codeToResId.put(LoginCode.CODE_100201463.getCode(), R.string.login_q1ser_100201463);
        codeToResId.put(LoginCode.CODE_100201464.getCode(), R.string.login_q1ser_100201464);
        codeToResId.put(LoginCode.CODE_100201420.getCode(), R.string.login_q1ser_100201420);
        codeToResId.put(LoginCode.CODE_100201465.getCode(), R.string.login_q1ser_100201465);
        codeToResId.put(LoginCode.CODE_100201466.getCode(), R.string.login_q1ser_100201466);
        codeToResId.put(LoginCode.CODE_100201467.getCode(), R.string.login_q1ser_100201467);
        codeToResId.put(LoginCode.CODE_100201468.getCode(), R.string.login_q1ser_100201468);
        codeToResId.put(LoginCode.CODE_100201469.getCode(), R.string.login_q1ser_100201469);
        codeToResId.put(LoginCode.CODE_100201470.getCode(), R.string.login_q1ser_100201470);
        codeToResId.put(LoginCode.CODE_100201471.getCode(), R.string.login_q1ser_100201471);
        codeToResId.put(LoginCode.CODE_100201472.getCode(), R.string.login_q1ser_100201472);
        codeToResId.put(LoginCode.CODE_100201425.getCode(), R.string.login_q1ser_100201425);
        codeToResId.put(LoginCode.CODE_100201433.getCode(), R.string.login_q1ser_100201433);
        codeToResId.put(LoginCode.CODE_100301402.getCode(), R.string.login_q1ser_100301402);
        codeToResId.put(LoginCode.CODE_100201435.getCode(), R.string.login_q1ser_100201435);
        codeToResId.put(LoginCode.CODE_100201206.getCode(), R.string.login_q1ser_100201206);
        codeToResId.put(LoginCode.CODE_100201207.getCode(), R.string.login_q1ser_100201207);
        // Success and error outcomes of login and bind share this map with the server error codes
        // above, so one getText call covers both kinds of message.
        codeToResId.put(LoginCode.CODE_LOGIN_SUCCESS.getCode(), R.string.login_success);
        codeToResId.put(LoginCode.CODE_LOGIN_ERROR.getCode(), R.string.login_error);
        codeToResId.put(LoginCode.CODE_BIND_SUCCESS.getCode(), R.string.bind_success);
        codeToResId.put(LoginCode.CODE_BIND_ERROR.getCode(), R.string.bind_error);

        // Email send, query and cool-down outcomes. Their text comes from the login_email
        // resources unless the server supplies text for the same code.
        codeToResId.put(LoginCode.CODE_SEND_SUCCESS.getCode(), R.string.login_email_send_suc);
        codeToResId.put(LoginCode.CODE_SEND_ERROR.getCode(), R.string.login_email_send_fail);
        codeToResId.put(LoginCode.CODE_QUERY_SUCCESS.getCode(), R.string.login_email_query_bind_suc);
        codeToResId.put(LoginCode.CODE_QUERY_ERROR.getCode(), R.string.login_email_query_bind_fail);
        codeToResId.put(LoginCode.CODE_COOL_DOWN.getCode(), R.string.login_email_cool_down);

        codeToResId.put(LoginCode.CODE_UNBIND_SUCCESS.getCode(), R.string.unbind_success);
        codeToResId.put(LoginCode.CODE_UNBIND_ERROR.getCode(), R.string.unbind_error);

        // Configuration and parameter errors raised before any network call. They are registered
        // like the other codes, so a server text can override them too.
        codeToResId.put(LoginCode.CODE_Q1_INIT_CONFIG_ERROR.getCode(), R.string.login_q1_init_config_error);
        codeToResId.put(LoginCode.CODE_Q1_MODULE_IMPORT_ERROR.getCode(), R.string.login_q1_module_import_error);
        codeToResId.put(LoginCode.CODE_Q1_APPKEY_CONFIG_EMPTY.getCode(), R.string.login_q1_appkey_config_empty);
        codeToResId.put(LoginCode.CODE_Q1_FUNC_PARAMETER_EMPTY.getCode(), R.string.login_q1_func_parameter_empty);
        codeToResId.put(LoginCode.CODE_Q1_FUNC_PARAMETER_ERROR.getCode(), R.string.login_q1_func_parameter_error);
        codeToResId.put(LoginCode.CODE_Q1_BIND_SESSION_EMPTY.getCode(), R.string.login_q1_bind_session_empty);
        codeToResId.put(LoginCode.CODE_Q1_LASTLOGIN_SESSION_EMPTY.getCode(), R.string.login_q1_lastlogin_session_empty);
        codeToResId.put(LoginCode.CODE_Q1_NETWORK_ERROR.getCode(), R.string.login_q1_network_error);


        // Each prefixed group from here on registers its own init, login-fail, cancel and
        // network-error codes. Every outcome therefore gets its own resource, even when the
        // wording is similar across groups.
        codeToResId.put(LoginCode.CODE_GOOGLE_INIT_ERROR.getCode(), R.string.login_google_init_error);
        codeToResId.put(LoginCode.CODE_GOOGLE_LOGIN_FAIL.getCode(), R.string.login_google_login_fail);
        codeToResId.put(LoginCode.CODE_GOOGLE_LOGIN_CANCEL.getCode(), R.string.login_google_login_cancel);
        codeToResId.put(LoginCode.CODE_GOOGLE_NETWORK_ERROR.getCode(), R.string.login_google_network_error);



        codeToResId.put(LoginCode.CODE_FACEBOOK_INIT_ERROR.getCode(), R.string.login_facebook_init_error);
        codeToResId.put(LoginCode.CODE_FACEBOOK_LOGIN_FAIL.getCode(), R.string.login_facebook_login_fail);
        codeToResId.put(LoginCode.CODE_FACEBOOK_LOGIN_CANCEL.getCode(), R.string.login_facebook_login_cancel);
        codeToResId.put(LoginCode.CODE_FACEBOOK_NETWORK_ERROR.getCode(), R.string.login_facebook_network_error);

        codeToResId.put(LoginCode.CODE_TWITTER_INIT_ERROR.getCode(), R.string.login_twitter_init_error);
        codeToResId.put(LoginCode.CODE_TWITTER_LOGIN_FAIL.getCode(), R.string.login_twitter_login_fail);
        codeToResId.put(LoginCode.CODE_TWITTER_LOGIN_CANCEL.getCode(), R.string.login_twitter_login_cancel);
        codeToResId.put(LoginCode.CODE_TWITTER_NETWORK_ERROR.getCode(), R.string.login_twitter_network_error);

        codeToResId.put(LoginCode.CODE_AMAZON_INIT_ERROR.getCode(), R.string.login_amazon_init_error);
        codeToResId.put(LoginCode.CODE_AMAZON_LOGIN_FAIL.getCode(), R.string.login_amazon_login_fail);
        codeToResId.put(LoginCode.CODE_AMAZON_LOGIN_CANCEL.getCode(), R.string.login_amazon_login_cancel);
        codeToResId.put(LoginCode.CODE_AMAZON_NETWORK_ERROR.getCode(), R.string.login_amazon_network_error);

        codeToResId.put(LoginCode.CODE_HUAWEI_INIT_ERROR.getCode(), R.string.login_huawei_init_error);
        codeToResId.put(LoginCode.CODE_HUAWEI_APP_NOT_EXIST.getCode(), R.string.login_huawei_app_not_exist);
        codeToResId.put(LoginCode.CODE_HUAWEI_SIGN_ERROR.getCode(), R.string.login_huawei_sign_error);
        codeToResId.put(LoginCode.CODE_HUAWEI_PERMISSION_NOT_EXIST.getCode(), R.string.login_huawei_permission_not_exist);
        codeToResId.put(LoginCode.CODE_HUAWEI_PERMISSION_UNACCEPT.getCode(), R.string.login_huawei_permission_unaccept);
        codeToResId.put(LoginCode.CODE_HUAWEI_PERMISSION_EXPIRED.getCode(), R.string.login_huawei_permission_expired);
        codeToResId.put(LoginCode.CODE_HUAWEI_LOGIN_CANCEL.getCode(), R.string.login_huawei_login_fail);
        codeToResId.put(LoginCode.CODE_HUAWEI_LOGIN_FAIL.getCode(), R.string.login_huawei_login_cancel);
        codeToResId.put(LoginCode.CODE_HUAWEI_HMS_CORE_ERROR.getCode(), R.string.login_huawei_hms_core_error);
        codeToResId.put(LoginCode.CODE_HUAWEI_NETWORK_ERROR.getCode(), R.string.login_huawei_network_error);


        codeToResId.put(LoginCode.CODE_AW_INIT_ERROR.getCode(), R.string.login_aw_init_error);
        codeToResId.put(LoginCode.CODE_AW_LOGIN_FAIL.getCode(), R.string.login_aw_login_fail);
        codeToResId.put(LoginCode.CODE_AW_LOGIN_CANCEL.getCode(), R.string.login_aw_login_cancel);
        codeToResId.put(LoginCode.CODE_AW_NETWORK_ERROR.getCode(), R.string.login_aw_network_error);

        codeToResId.put(LoginCode.CODE_TW_INIT_ERROR.getCode(), R.string.login_tw_init_error);
        codeToResId.put(LoginCode.CODE_TW_LOGIN_FAIL.getCode(), R.string.login_tw_login_fail);
        codeToResId.put(LoginCode.CODE_TW_LOGIN_CANCEL.getCode(), R.string.login_tw_login_cancel);
        codeToResId.put(LoginCode.CODE_TW_NETWORK_ERROR.getCode(), R.string.login_tw_network_error);

        codeToResId.put(LoginCode.CODE_TW3_INIT_ERROR.getCode(), R.string.login_tw3_init_error);
        codeToResId.put(LoginCode.CODE_TW3_LOGIN_FAIL.getCode(), R.string.login_tw3_login_fail);
        codeToResId.put(LoginCode.CODE_TW3_LOGIN_CANCEL.getCode(), R.string.login_tw3_login_cancel);
        codeToResId.put(LoginCode.CODE_TW3_NETWORK_ERROR.getCode(), R.string.login_tw3_network_error);
        
        codeToResId.put(LoginCode.CODE_THREEGUN_INIT_ERROR.getCode(), R.string.login_threegun_init_error);
        codeToResId.put(LoginCode.CODE_THREEGUN_LOGIN_FAIL.getCode(), R.string.login_threegun_login_fail);
        codeToResId.put(LoginCode.CODE_THREEGUN_LOGIN_CANCEL.getCode(), R.string.login_threegun_login_cancel);
        codeToResId.put(LoginCode.CODE_THREEGUN_NETWORK_ERROR.getCode(), R.string.login_threegun_network_error);

        codeToResId.put(LoginCode.CODE_YUENAN_INIT_ERROR.getCode(), R.string.login_yuenan_init_error);
        codeToResId.put(LoginCode.CODE_YUENAN_LOGIN_FAIL.getCode(), R.string.login_yuenan_login_fail);
        codeToResId.put(LoginCode.CODE_YUENAN_LOGIN_CANCEL.getCode(), R.string.login_yuenan_login_cancel);
        codeToResId.put(LoginCode.CODE_YUENAN_NETWORK_ERROR.getCode(), R.string.login_yuenan_network_error);

        codeToResId.put(LoginCode.CODE_SH_INIT_ERROR.getCode(), R.string.login_sh_init_error);
        codeToResId.put(LoginCode.CODE_SH_LOGIN_FAIL.getCode(), R.string.login_sh_login_fail);
        codeToResId.put(LoginCode.CODE_SH_LOGIN_CANCEL.getCode(), R.string.login_sh_login_cancel);
        codeToResId.put(LoginCode.CODE_SH_NETWORK_ERROR.getCode(), R.string.login_sh_network_error);

        codeToResId.put(LoginCode.CODE_SN_INIT_ERROR.getCode(), R.string.login_sn_init_error);
        codeToResId.put(LoginCode.CODE_SN_LOGIN_FAIL.getCode(), R.string.login_sn_login_fail);
        codeToResId.put(LoginCode.CODE_SN_LOGIN_CANCEL.getCode(), R.string.login_sn_login_cancel);
        codeToResId.put(LoginCode.CODE_SN_NETWORK_ERROR.getCode(), R.string.login_sn_network_error);

        // Empty-field messages for the email form reuse the hint resources of its input fields
        // rather than dedicated error strings.
        codeToResId.put(LoginCode.CODE_EMAIL_EMAIL_EMPTY.getCode(), R.string.login_email_hint);
        codeToResId.put(LoginCode.CODE_EMAIL_CAPTCHA_EMPTY.getCode(), R.string.login_email_hint_captcha);

        // Bind failures use getBindCode on the same enum constants, so a group's login failure and
        // bind failure resolve to different resources. Only the fail and cancel pair of each group
        // has a bind entry, so other bind outcomes find no resource here.
        codeToResId.put(LoginCode.CODE_GOOGLE_LOGIN_FAIL.getBindCode(), R.string.login_google_bind_fail);
        codeToResId.put(LoginCode.CODE_GOOGLE_LOGIN_CANCEL.getBindCode(), R.string.login_google_bind_cancel);

        codeToResId.put(LoginCode.CODE_FACEBOOK_LOGIN_FAIL.getBindCode(), R.string.login_facebook_bind_fail);
        codeToResId.put(LoginCode.CODE_FACEBOOK_LOGIN_CANCEL.getBindCode(), R.string.login_facebook_bind_cancel);

        codeToResId.put(LoginCode.CODE_TWITTER_LOGIN_FAIL.getBindCode(), R.string.login_twitter_bind_fail);
        codeToResId.put(LoginCode.CODE_TWITTER_LOGIN_CANCEL.getBindCode(), R.string.login_twitter_bind_cancel);

        codeToResId.put(LoginCode.CODE_AMAZON_LOGIN_FAIL.getBindCode(), R.string.login_amazon_bind_fail);
        codeToResId.put(LoginCode.CODE_AMAZON_LOGIN_CANCEL.getBindCode(), R.string.login_amazon_bind_cancel);

        codeToResId.put(LoginCode.CODE_HUAWEI_LOGIN_FAIL.getBindCode(), R.string.login_huawei_bind_fail);
        codeToResId.put(LoginCode.CODE_HUAWEI_LOGIN_CANCEL.getBindCode(), R.string.login_huawei_bind_cancel);

        codeToResId.put(LoginCode.CODE_AW_LOGIN_FAIL.getBindCode(), R.string.login_aw_bind_fail);
        codeToResId.put(LoginCode.CODE_AW_LOGIN_CANCEL.getBindCode(), R.string.login_aw_bind_cancel);

        codeToResId.put(LoginCode.CODE_TW_LOGIN_FAIL.getBindCode(), R.string.login_tw_bind_fail);
        codeToResId.put(LoginCode.CODE_TW_LOGIN_CANCEL.getBindCode(), R.string.login_tw_bind_cancel);

        codeToResId.put(LoginCode.CODE_TW3_LOGIN_FAIL.getBindCode(), R.string.login_tw3_bind_fail);
        codeToResId.put(LoginCode.CODE_TW3_LOGIN_CANCEL.getBindCode(), R.string.login_tw3_bind_cancel);

        codeToResId.put(LoginCode.CODE_THREEGUN_LOGIN_FAIL.getBindCode(), R.string.login_threegun_bind_fail);
        codeToResId.put(LoginCode.CODE_THREEGUN_LOGIN_CANCEL.getBindCode(), R.string.login_threegun_bind_cancel);

        codeToResId.put(LoginCode.CODE_YUENAN_LOGIN_FAIL.getBindCode(), R.string.login_yuenan_bind_fail);
        codeToResId.put(LoginCode.CODE_YUENAN_LOGIN_CANCEL.getBindCode(), R.string.login_yuenan_bind_cancel);

        codeToResId.put(LoginCode.CODE_SH_LOGIN_FAIL.getBindCode(), R.string.login_sh_bind_fail);
        codeToResId.put(LoginCode.CODE_SH_LOGIN_CANCEL.getBindCode(), R.string.login_sh_bind_cancel);

        codeToResId.put(LoginCode.CODE_SN_LOGIN_FAIL.getBindCode(), R.string.login_sn_bind_fail);
        codeToResId.put(LoginCode.CODE_SN_LOGIN_CANCEL.getBindCode(), R.string.login_sn_bind_cancel);

        // Pay codes share this single map with login codes. If any PayCode string equals a
        // LoginCode string, the pay entry, put later, replaces the login one.
        codeToResId.put(PayCode.CODE_100501101.getCode(), R.string.pay_q1ser_100501101);
        codeToResId.put(PayCode.CODE_100501102.getCode(), R.string.pay_q1ser_100501102);
        codeToResId.put(PayCode.CODE_100501103.getCode(), R.string.pay_q1ser_100501103);
        codeToResId.put(PayCode.CODE_100501104.getCode(), R.string.pay_q1ser_100501104);
        codeToResId.put(PayCode.CODE_100501105.getCode(), R.string.pay_q1ser_100501105);
        codeToResId.put(PayCode.CODE_100501106.getCode(), R.string.pay_q1ser_100501106);
        codeToResId.put(PayCode.CODE_100501107.getCode(), R.string.pay_q1ser_100501107);
        codeToResId.put(PayCode.CODE_100501201.getCode(), R.string.pay_q1ser_100501201);
        codeToResId.put(PayCode.CODE_100501202.getCode(), R.string.pay_q1ser_100501202);
        codeToResId.put(PayCode.CODE_100501203.getCode(), R.string.pay_q1ser_100501203);
        codeToResId.put(PayCode.CODE_100501204.getCode(), R.string.pay_q1ser_100501204);
        codeToResId.put(PayCode.CODE_100501205.getCode(), R.string.pay_q1ser_100501205);
        codeToResId.put(PayCode.CODE_100501206.getCode(), R.string.pay_q1ser_100501206);
        codeToResId.put(PayCode.CODE_100501207.getCode(), R.string.pay_q1ser_100501207);
        codeToResId.put(PayCode.CODE_100501208.getCode(), R.string.pay_q1ser_100501208);
        codeToResId.put(PayCode.CODE_100501209.getCode(), R.string.pay_q1ser_100501209);
        codeToResId.put(PayCode.CODE_100501210.getCode(), R.string.pay_q1ser_100501210);
        codeToResId.put(PayCode.CODE_100501211.getCode(), R.string.pay_q1ser_100501211);
        codeToResId.put(PayCode.CODE_100501212.getCode(), R.string.pay_q1ser_100501212);
        codeToResId.put(PayCode.CODE_100501213.getCode(), R.string.pay_q1ser_100501213);
        codeToResId.put(PayCode.CODE_100501301.getCode(), R.string.pay_q1ser_100501301);
        codeToResId.put(PayCode.CODE_100501302.getCode(), R.string.pay_q1ser_100501302);

        // Pay results that are not errors, registered alongside the failures so the same getText
        // path serves every pay message.
        codeToResId.put(PayCode.CODE_PAY_SUCCESS.getCode(), R.string.pay_success);
        codeToResId.put(PayCode.CODE_PAY_PENDING.getCode(), R.string.pay_pending);
        codeToResId.put(PayCode.CODE_PAY_ORDER_ERROR.getCode(), R.string.pay_order_error);

        // Configuration, parameter and call-frequency errors on the pay side, parallel to the
        // login block but mapped to pay_q1 resources.
        codeToResId.put(PayCode.CODE_Q1_INIT_CONFIG_ERROR.getCode(), R.string.pay_q1_init_config_error);
        codeToResId.put(PayCode.CODE_Q1_MODULE_IMPORT_ERROR.getCode(), R.string.pay_q1_module_import_error);
        codeToResId.put(PayCode.CODE_Q1_PAYKEY_CONFIG_EMPTY.getCode(), R.string.pay_q1_paykey_config_empty);
        codeToResId.put(PayCode.CODE_Q1_FUNC_PARAMETER_EMPTY.getCode(), R.string.pay_q1_func_parameter_empty);
        codeToResId.put(PayCode.CODE_Q1_FUNC_PARAMETER_ERROR.getCode(), R.string.pay_q1_func_parameter_error);
        codeToResId.put(PayCode.CODE_Q1_CALLS_FREQUENT.getCode(), R.string.pay_q1_calls_frequent);
        codeToResId.put(PayCode.CODE_Q1_NETWORK_ERROR.getCode(), R.string.pay_q1_network_error);


        codeToResId.put(PayCode.CODE_GOOGLE_INIT_ERROR.getCode(), R.string.pay_google_init_error);
        codeToResId.put(PayCode.CODE_GOOGLE_QUERY_PRODUCTS_FAIL.getCode(), R.string.pay_google_query_products_fail);
        codeToResId.put(PayCode.CODE_GOOGLE_COUNTRY_STATE_EMPTY.getCode(), R.string.pay_google_country_state_empty);
        codeToResId.put(PayCode.CODE_GOOGLE_PAY_FAIL.getCode(), R.string.pay_google_pay_fail);
        codeToResId.put(PayCode.CODE_GOOGLE_PAY_CANCEL.getCode(), R.string.pay_google_pay_cancel);

        // Store-service states reported during purchase. Each has its own resource, so an
        // unregistered state falls through to the empty string in getText.
        codeToResId.put(PayCode.CODE_GOOGLE_SERVICE_DISCONNECTED.getCode(), R.string.pay_google_service_disconnected);
        codeToResId.put(PayCode.CODE_SERVICE_UNAVAILABLE.getCode(), R.string.pay_google_service_unavailable);
        codeToResId.put(PayCode.CODE_GOOGLE_BILLING_UNAVAILABLE.getCode(), R.string.pay_google_billing_unavailable);
        codeToResId.put(PayCode.CODE_GOOGLE_ERROR.getCode(), R.string.pay_google_error);
        codeToResId.put(PayCode.CODE_GOOGLE_ITEM_ALREADY_OWNED.getCode(), R.string.pay_google_item_already_owned);
        codeToResId.put(PayCode.CODE_GOOGLE_ITEM_NOT_OWNED.getCode(), R.string.pay_google_item_not_owned);
        codeToResId.put(PayCode.CODE_GOOGLE_FEATURE_NOT_SUPPORTED.getCode(), R.string.pay_google_feature_not_supported);
        codeToResId.put(PayCode.CODE_GOOGLE_ITEM_UNAVAILABLE.getCode(), R.string.pay_google_item_unavailable);
        codeToResId.put(PayCode.CODE_GOOGLE_DEVELOPER_ERROR.getCode(), R.string.pay_google_developer_error);
        // These constants have no CODE_ prefix but are registered the same way, through getCode.
        codeToResId.put(PayCode.GOOGLE_DEVELOPER_PENDING_ERROR.getCode(), R.string.pay_google_developer_pending_error);
        codeToResId.put(PayCode.GOOGLE_DEVELOPER_SIGN_ERROR.getCode(), R.string.pay_google_developer_sign_error);
        codeToResId.put(PayCode.GOOGLE_DEVELOPER_DETAILS_ERROR.getCode(), R.string.pay_google_developer_details_error);
        codeToResId.put(PayCode.CODE_GOOGLE_NETWORK_ERROR.getCode(), R.string.pay_google_network_error);


        codeToResId.put(PayCode.CODE_AMAZON_INIT_ERROR.getCode(), R.string.pay_amazon_init_error);
        codeToResId.put(PayCode.CODE_AMAZON_PAY_FAIL.getCode(), R.string.pay_amazon_pay_fail);
        codeToResId.put(PayCode.CODE_AMAZON_PAY_CANCEL.getCode(), R.string.pay_amazon_pay_cancel);
        codeToResId.put(PayCode.CODE_AMAZON_NETWORK_ERROR.getCode(), R.string.pay_amazon_network_error);

        codeToResId.put(PayCode.CODE_HUAWEI_INIT_ERROR.getCode(), R.string.pay_huawei_init_error);
        codeToResId.put(PayCode.CODE_HUAWEI_QUERY_PRODUCTS_FAIL.getCode(), R.string.pay_huawei_query_products_fail);
        codeToResId.put(PayCode.CODE_HUAWEI_STATE_IAP_NOT_ACTIVATED.getCode(), R.string.pay_huawei_state_iap_not_activated);
        codeToResId.put(PayCode.CODE_HUAWEI_STATE_PRODUCT_INVALID.getCode(), R.string.pay_huawei_state_product_invalid);
        codeToResId.put(PayCode.CODE_HUAWEI_STATE_PMS_TYPE_NOT_MATCH.getCode(), R.string.pay_huawei_state_pms_type_not_match);
        codeToResId.put(PayCode.CODE_HUAWEI_STATE_PRODUCT_COUNTRY_NOT_SUPPORTED.getCode(), R.string.pay_huawei_state_product_country_not_supported);
        codeToResId.put(PayCode.CODE_HUAWEI_PAY_FAIL.getCode(), R.string.pay_huawei_pay_fail);
        codeToResId.put(PayCode.CODE_HUAWEI_PAY_CANCEL.getCode(), R.string.pay_huawei_pay_cancel);
        codeToResId.put(PayCode.CODE_HUAWEI_STATE_PARAM_ERROR.getCode(), R.string.pay_huawei_state_param_error);
        codeToResId.put(PayCode.CODE_HUAWEI_STATE_CALLS_FREQUENT.getCode(), R.string.pay_huawei_state_calls_frequent);
        codeToResId.put(PayCode.CODE_HUAWEI_VR_UNINSTALL_ERROR.getCode(), R.string.pay_huawei_vr_uninstall_error);
        codeToResId.put(PayCode.CODE_HUAWEI_HWID_NOT_LOGIN.getCode(), R.string.pay_huawei_hwid_not_login);
        codeToResId.put(PayCode.CODE_HUAWEI_PRODUCT_OWNED.getCode(), R.string.pay_huawei_product_owned);
        codeToResId.put(PayCode.CODE_HUAWEI_PRODUCT_NOT_OWNED.getCode(), R.string.pay_huawei_product_not_owned);
        codeToResId.put(PayCode.CODE_HUAWEI_PRODUCT_CONSUMED.getCode(), R.string.pay_huawei_product_consumed);
        codeToResId.put(PayCode.CODE_HUAWEI_ACCOUNT_AREA_NOT_SUPPORTED.getCode(), R.string.pay_huawei_account_area_not_supported);
        codeToResId.put(PayCode.CODE_HUAWEI_NOT_ACCEPT_AGREEMENT.getCode(), R.string.pay_huawei_not_accept_agreement);
        codeToResId.put(PayCode.CODE_HUAWEI_HIGH_RISK_OPERATIONS.getCode(), R.string.pay_huawei_high_risk_operations);
        codeToResId.put(PayCode.CODE_HUAWEI_STATE_ENTRUSTED_PAYMENT_UNSUPPORTED.getCode(), R.string.pay_huawei_state_entrusted_payment_unsupported);
        codeToResId.put(PayCode.CODE_HUAWEI_NETWORK_ERROR.getCode(), R.string.pay_huawei_network_error);

        codeToResId.put(PayCode.CODE_AW_INIT_ERROR.getCode(), R.string.pay_aw_init_error);
        codeToResId.put(PayCode.CODE_AW_PAY_FAIL.getCode(), R.string.pay_aw_pay_fail);
        codeToResId.put(PayCode.CODE_AW_PAY_CANCEL.getCode(), R.string.pay_aw_pay_cancel);
        codeToResId.put(PayCode.CODE_AW_NETWORK_ERROR.getCode(), R.string.pay_aw_network_error);

        codeToResId.put(PayCode.CODE_TW_INIT_ERROR.getCode(), R.string.pay_tw_init_error);
        codeToResId.put(PayCode.CODE_TW_PAY_FAIL.getCode(), R.string.pay_tw_pay_fail);
        codeToResId.put(PayCode.CODE_TW_PAY_CANCEL.getCode(), R.string.pay_tw_pay_cancel);
        codeToResId.put(PayCode.CODE_TW_NETWORK_ERROR.getCode(), R.string.pay_tw_network_error);

        codeToResId.put(PayCode.CODE_CATAPPULT_INIT_ERROR.getCode(), R.string.pay_catappult_init_error);
        codeToResId.put(PayCode.CODE_CATAPPULT_PAY_FAIL.getCode(), R.string.pay_catappult_pay_fail);
        codeToResId.put(PayCode.CODE_CATAPPULT_PAY_CANCEL.getCode(), R.string.pay_catappult_pay_cancel);
        codeToResId.put(PayCode.CODE_CATAPPULT_NETWORK_ERROR.getCode(), R.string.pay_catappult_network_error);

        codeToResId.put(PayCode.CODE_ONESTORE_INIT_ERROR.getCode(), R.string.pay_onestore_init_error);
        codeToResId.put(PayCode.CODE_ONESTORE_PAY_FAIL.getCode(), R.string.pay_onestore_pay_fail);
        codeToResId.put(PayCode.CODE_ONESTORE_PAY_CANCEL.getCode(), R.string.pay_onestore_pay_cancel);
        codeToResId.put(PayCode.CODE_ONESTORE_SERVICE_UNAVAILABLE.getCode(), R.string.pay_onestore_service_unavailable);
        codeToResId.put(PayCode.CODE_ONESTORE_BILLING_UNAVAILABLE.getCode(), R.string.pay_onestore_billing_unavailable);
        codeToResId.put(PayCode.CODE_ONESTORE_ITEM_UNAVAILABLE.getCode(), R.string.pay_onestore_item_unavailable);
        codeToResId.put(PayCode.CODE_ONESTORE_DEVELOPER_ERROR.getCode(), R.string.pay_onestore_developer_error);
        codeToResId.put(PayCode.CODE_ONESTORE_ERROR.getCode(), R.string.pay_onestore_error);
        codeToResId.put(PayCode.CODE_ONESTORE_ITEM_ALREADY_OWNED.getCode(), R.string.pay_onestore_item_already_owned);
        codeToResId.put(PayCode.CODE_ONESTORE_ITEM_NOT_OWNED.getCode(), R.string.pay_onestore_item_not_owned);
        codeToResId.put(PayCode.CODE_ONESTORE_FAIL.getCode(), R.string.pay_onestore_fail);
        codeToResId.put(PayCode.CODE_ONESTORE_NEED_LOGIN.getCode(), R.string.pay_onestore_need_login);
        codeToResId.put(PayCode.CODE_ONESTORE_NEED_UPDATE.getCode(), R.string.pay_onestore_need_update);
        codeToResId.put(PayCode.CODE_ONESTORE_SECURITY_ERROR.getCode(), R.string.pay_onestore_security_error);
        codeToResId.put(PayCode.CODE_ONESTORE_BLOCKED_APP.getCode(), R.string.pay_onestore_blocked_app);
        codeToResId.put(PayCode.CODE_ONESTORE_NOT_SUPPORT_SANDBOX.getCode(), R.string.pay_onestore_not_support_sandbox);
        codeToResId.put(PayCode.CODE_ONESTORE_DATA_PARSING.getCode(), R.string.pay_onestore_data_parsing);
        codeToResId.put(PayCode.CODE_ONESTORE_SIGNATURE_VERIFICATION.getCode(), R.string.pay_onestore_signature_verification);
        codeToResId.put(PayCode.CODE_ONESTORE_ILLEGAL_ARGUMENT.getCode(), R.string.pay_onestore_illegal_argument);
        codeToResId.put(PayCode.CODE_ONESTORE_UNDEFINED_CODE.getCode(), R.string.pay_onestore_undefined_code);
        codeToResId.put(PayCode.CODE_ONESTORE_SIGNATURE_NOT_VALIDATION.getCode(), R.string.pay_onestore_signature_not_validation);
        codeToResId.put(PayCode.CODE_ONESTORE_UPDATE_OR_INSTALL.getCode(), R.string.pay_onestore_update_or_install);
        codeToResId.put(PayCode.CODE_ONESTORE_SERVICE_DISCONNECTED.getCode(), R.string.pay_onestore_service_disconnected);
        codeToResId.put(PayCode.CODE_ONESTORE_FEATURE_NOT_SUPPORTED.getCode(), R.string.pay_onestore_feature_not_supported);
        codeToResId.put(PayCode.CODE_ONESTORE_SERVICE_TIMEOUT.getCode(), R.string.pay_onestore_service_timeout);
        codeToResId.put(PayCode.CODE_ONESTORE_CLIENT_NOT_ENABLED.getCode(), R.string.pay_onestore_client_not_enabled);
        codeToResId.put(PayCode.CODE_ONESTORE_EMERGENY_ERROR.getCode(), R.string.pay_onestore_emergeny_error);
        codeToResId.put(PayCode.CODE_ONESTORE_NETWORK_ERROR.getCode(), R.string.pay_onestore_network_error);

        codeToResId.put(PayCode.CODE_TW3_INIT_ERROR.getCode(), R.string.pay_tw3_init_error);
        codeToResId.put(PayCode.CODE_TW3_PAY_FAIL.getCode(), R.string.pay_tw3_pay_fail);
        codeToResId.put(PayCode.CODE_TW3_PAY_CANCEL.getCode(), R.string.pay_tw3_pay_cancel);
        codeToResId.put(PayCode.CODE_TW3_NETWORK_ERROR.getCode(), R.string.pay_tw3_network_error);
        
        codeToResId.put(PayCode.CODE_THREEGUN_INIT_ERROR.getCode(), R.string.pay_threegun_init_error);
        codeToResId.put(PayCode.CODE_THREEGUN_PAY_FAIL.getCode(), R.string.pay_threegun_pay_fail);
        codeToResId.put(PayCode.CODE_THREEGUN_PAY_CANCEL.getCode(), R.string.pay_threegun_pay_cancel);
        codeToResId.put(PayCode.CODE_THREEGUN_NETWORK_ERROR.getCode(), R.string.pay_threegun_network_error);
        

        codeToResId.put(PayCode.CODE_YUENAN_INIT_ERROR.getCode(), R.string.pay_yuenan_init_error);
        codeToResId.put(PayCode.CODE_YUENAN_PAY_FAIL.getCode(), R.string.pay_yuenan_pay_fail);
        codeToResId.put(PayCode.CODE_YUENAN_PAY_CANCEL.getCode(), R.string.pay_yuenan_pay_cancel);
        codeToResId.put(PayCode.CODE_YUENAN_NETWORK_ERROR.getCode(), R.string.pay_yuenan_network_error);

        codeToResId.put(PayCode.CODE_SH_INIT_ERROR.getCode(), R.string.pay_sh_init_error);
        codeToResId.put(PayCode.CODE_SH_PAY_FAIL.getCode(), R.string.pay_sh_pay_fail);
        codeToResId.put(PayCode.CODE_SH_PAY_CANCEL.getCode(), R.string.pay_sh_pay_cancel);
        codeToResId.put(PayCode.CODE_SH_NETWORK_ERROR.getCode(), R.string.pay_sh_network_error);

        codeToResId.put(PayCode.CODE_SN_INIT_ERROR.getCode(), R.string.pay_sn_init_error);
        codeToResId.put(PayCode.CODE_SN_PAY_FAIL.getCode(), R.string.pay_sn_pay_fail);
        codeToResId.put(PayCode.CODE_SN_PAY_CANCEL.getCode(), R.string.pay_sn_pay_cancel);
        codeToResId.put(PayCode.CODE_SN_NETWORK_ERROR.getCode(), R.string.pay_sn_network_error);

        // The largest single group of store-specific states; each one still maps to exactly one
        // resource.
        codeToResId.put(PayCode.CODE_RUSTORE_INIT_ERROR.getCode(), R.string.pay_rustore_init_error);
        codeToResId.put(PayCode.CODE_RUSTORE_PAY_FAIL.getCode(), R.string.pay_rustore_pay_fail);
        codeToResId.put(PayCode.CODE_RUSTORE_PAY_CANCEL.getCode(), R.string.pay_rustore_pay_cancel);
        codeToResId.put(PayCode.CODE_RUSTORE_COMMON_ERROR.getCode(), R.string.pay_rustore_common_error);
        codeToResId.put(PayCode.CODE_RUSTORE_ALREADY_EXIST.getCode(), R.string.pay_rustore_already_exist);
        codeToResId.put(PayCode.CODE_RUSTORE_NOT_CREATED.getCode(), R.string.pay_rustore_not_created);
        codeToResId.put(PayCode.CODE_RUSTORE_INVALID_PURCHASE.getCode(), R.string.pay_rustore_invalid_purchase);
        codeToResId.put(PayCode.CODE_RUSTORE_INVALID_APPID.getCode(), R.string.pay_rustore_invalid_appid);
        codeToResId.put(PayCode.CODE_RUSTORE_SIGNATURE_ERROR.getCode(), R.string.pay_rustore_signature_error);
        codeToResId.put(PayCode.CODE_RUSTORE_TOKEN_ERROR.getCode(), R.string.pay_rustore_token_error);
        codeToResId.put(PayCode.CODE_RUSTORE_INVALID_CARD.getCode(), R.string.pay_rustore_invalid_card);
        codeToResId.put(PayCode.CODE_RUSTORE_NOT_SCHEME.getCode(), R.string.pay_rustore_not_scheme);
        codeToResId.put(PayCode.CODE_RUSTORE_PURCHASE_ERROR.getCode(), R.string.pay_rustore_purchase_error);
        codeToResId.put(PayCode.CODE_RUSTORE_NOT_INSTALLED.getCode(), R.string.pay_rustore_not_installed);
        codeToResId.put(PayCode.CODE_RUSTORE_OUT_DATED.getCode(), R.string.pay_rustore_out_dated);
        codeToResId.put(PayCode.CODE_RUSTORE_USER_UNAUTHORIZED.getCode(), R.string.pay_rustore_user_unauthorized);
        codeToResId.put(PayCode.CODE_RUSTORE_APPLICATION_BANNED.getCode(), R.string.pay_rustore_application_banned);
        codeToResId.put(PayCode.CODE_RUSTORE_USER_BANNED.getCode(), R.string.pay_rustore_user_banned);
        codeToResId.put(PayCode.CODE_RUSTORE_NETWORK_ERROR.getCode(), R.string.pay_rustore_network_error);

        // 编辑图片
        codeToResId.put(Code15001, R.string.q1_choose);
        // These constants go in directly rather than through an enum getCode, so their key is
        // exactly the five-digit string declared at the top of the class.
        codeToResId.put(Code15002, R.string.q1_camera);
        codeToResId.put(Code15003, R.string.q1_album);
        codeToResId.put(Code15004, R.string.q1_cancel);


        codeToResId.put(Code15005, R.string.q1_quanxian_save);
        codeToResId.put(Code15006, R.string.q1_quanxian_camera);
        codeToResId.put(Code15007, R.string.q1_upload_image_suc);
        codeToResId.put(Code15008, R.string.q1_upload_image_fail);
        codeToResId.put(Code15009, R.string.q1_upload_image_cancel);
        // Review-status texts 15010 to 15016 run in step with the resource suffixes 0 to 6. 15017
        // covers the null-status case and 15018 the failure case.
        codeToResId.put(Code15010, R.string.q1_review_status_suc_0);
        codeToResId.put(Code15011, R.string.q1_review_status_suc_1);
        codeToResId.put(Code15012, R.string.q1_review_status_suc_2);
        codeToResId.put(Code15013, R.string.q1_review_status_suc_3);
        codeToResId.put(Code15014, R.string.q1_review_status_suc_4);
        codeToResId.put(Code15015, R.string.q1_review_status_suc_5);
        codeToResId.put(Code15016, R.string.q1_review_status_suc_6);
        codeToResId.put(Code15017, R.string.q1_review_status_suc_null);
        codeToResId.put(Code15018, R.string.q1_review_status_fail);

        // CMP
        codeToResId.put(Code15020, R.string.cmp_q1_bc_agreement);
        // The agree, decline, confirm and cancel labels are looked up by code, so the server can
        // replace each label on its own.
        codeToResId.put(Code15021, R.string.cmp_q1_bc_agree);
        codeToResId.put(Code15022, R.string.cmp_q1_bc_decline);
        codeToResId.put(Code15023, R.string.cmp_q1_bc_confirm);
        codeToResId.put(Code15024, R.string.cmp_q1_bc_cancel);
        codeToResId.put(Code15025, R.string.cmp_q1_bc_agree_content);
        codeToResId.put(Code15026, R.string.cmp_q1_bc_user_agreement);
        codeToResId.put(Code15027, R.string.cmp_q1_bc_privacy_policy);
        codeToResId.put(Code15028, R.string.cmp_q1_bc_decline_tip);

        // CMP EU
        codeToResId.put(Code16000,R.string.cmp_q1_eu_agreement);
        // The codes rise by one per resource, so code 16000 plus n points to the n-th cmp_q1_eu
        // entry in this block.
        codeToResId.put(Code16001,R.string.cmp_q1_eu_content);
        codeToResId.put(Code16002,R.string.cmp_q1_eu_marketing);
        codeToResId.put(Code16003,R.string.cmp_q1_eu_analyzing);
        codeToResId.put(Code16004,R.string.cmp_q1_eu_manage);
        codeToResId.put(Code16005,R.string.cmp_q1_eu_manage_content);
        codeToResId.put(Code16006,R.string.cmp_q1_eu_manage_marketing);
        codeToResId.put(Code16007,R.string.cmp_q1_eu_manage_analyzing);
        codeToResId.put(Code16008,R.string.cmp_q1_eu_manage_ads);
        codeToResId.put(Code16009,R.string.cmp_q1_eu_manage_mp);
        codeToResId.put(Code16010,R.string.cmp_q1_eu_manage_analytics);
        codeToResId.put(Code16011,R.string.cmp_q1_eu_manage_details);
        codeToResId.put(Code16012,R.string.cmp_q1_eu_manage_details_marketing_ads);
        codeToResId.put(Code16013,R.string.cmp_q1_eu_manage_details_marketing_ads_des);
        codeToResId.put(Code16014,R.string.cmp_q1_eu_manage_details_marketing_ads_categories);
        codeToResId.put(Code16015,R.string.cmp_q1_eu_manage_details_marketing_ads_categories_des);
        codeToResId.put(Code16016,R.string.cmp_q1_eu_manage_details_marketing_ads_purpose);
        codeToResId.put(Code16017,R.string.cmp_q1_eu_manage_details_marketing_ads_purpose_des);
        codeToResId.put(Code16018,R.string.cmp_q1_eu_manage_details_marketing_ads_transfers);
        codeToResId.put(Code16019,R.string.cmp_q1_eu_manage_details_marketing_ads_transfers_des);
        codeToResId.put(Code16020,R.string.cmp_q1_eu_manage_details_marketing_mp);
        codeToResId.put(Code16021,R.string.cmp_q1_eu_manage_details_marketing_mp_des);
        codeToResId.put(Code16022,R.string.cmp_q1_eu_manage_details_marketing_mp_categories);
        codeToResId.put(Code16023,R.string.cmp_q1_eu_manage_details_marketing_mp_categories_des);
        codeToResId.put(Code16024,R.string.cmp_q1_eu_manage_details_marketing_mp_purpose);
        codeToResId.put(Code16025,R.string.cmp_q1_eu_manage_details_marketing_mp_purpose_des);

        // This block continues the numbering of the one above without a gap.
        codeToResId.put(Code16026,R.string.cmp_q1_eu_manage_details_marketing_mp_transfers);
        codeToResId.put(Code16027,R.string.cmp_q1_eu_manage_details_marketing_mp_transfers_des);

        codeToResId.put(Code16028,R.string.cmp_q1_eu_manage_details_analyzing_ads);
        codeToResId.put(Code16029,R.string.cmp_q1_eu_manage_details_analyzing_ads_des);
        codeToResId.put(Code16030,R.string.cmp_q1_eu_manage_details_analyzing_ads_categories);
        codeToResId.put(Code16031,R.string.cmp_q1_eu_manage_details_analyzing_ads_categories_des);
        codeToResId.put(Code16032,R.string.cmp_q1_eu_manage_details_analyzing_ads_purpose);
        codeToResId.put(Code16033,R.string.cmp_q1_eu_manage_details_analyzing_ads_purpose_des);
        codeToResId.put(Code16034,R.string.cmp_q1_eu_manage_details_analyzing_ads_transfers);
        codeToResId.put(Code16035,R.string.cmp_q1_eu_manage_details_analyzing_ads_transfers_des);
        codeToResId.put(Code16036,R.string.cmp_q1_eu_manage_details_analyzing_mp);
        codeToResId.put(Code16037,R.string.cmp_q1_eu_manage_details_analyzing_mp_des);
        codeToResId.put(Code16038,R.string.cmp_q1_eu_manage_details_analyzing_mp_categories);
        codeToResId.put(Code16039,R.string.cmp_q1_eu_manage_details_analyzing_mp_categories_des);
        codeToResId.put(Code16040,R.string.cmp_q1_eu_manage_details_analyzing_mp_purpose);
        codeToResId.put(Code16041,R.string.cmp_q1_eu_manage_details_analyzing_mp_purpose_des);
        codeToResId.put(Code16042,R.string.cmp_q1_eu_manage_details_analyzing_mp_transfers);
        codeToResId.put(Code16043,R.string.cmp_q1_eu_manage_details_analyzing_mp_transfers_des);
        codeToResId.put(Code16044,R.string.cmp_q1_eu_manage_details_analyzing_analytics);
        codeToResId.put(Code16045,R.string.cmp_q1_eu_manage_details_analyzing_analytics_des);
        codeToResId.put(Code16046,R.string.cmp_q1_eu_manage_details_analyzing_analytics_categories);
        codeToResId.put(Code16047,R.string.cmp_q1_eu_manage_details_analyzing_analytics_categories_des);
        codeToResId.put(Code16048,R.string.cmp_q1_eu_manage_details_analyzing_analytics_purpose);
        codeToResId.put(Code16049,R.string.cmp_q1_eu_manage_details_analyzing_analytics_purpose_des);
        codeToResId.put(Code16050,R.string.cmp_q1_eu_manage_details_analyzing_analytics_transfers);
        codeToResId.put(Code16051,R.string.cmp_q1_eu_manage_details_analyzing_analytics_transfers_des);
        // The last two codes of the range are the agree and decline labels, not detail texts.
        codeToResId.put(Code16052,R.string.cmp_q1_eu_agree);
        codeToResId.put(Code16053,R.string.cmp_q1_eu_decline);

        // Dialog - 41001
        codeToResId.put(PayDialog41001, R.string.str_tip_title);
        // The remaining dialog codes follow the same pattern as PayDialog41001, one str_tip
        // resource each.
        codeToResId.put(PayDialog41002, R.string.str_tip_cancel);
        codeToResId.put(PayDialog41003, R.string.str_tip_go_login);
        codeToResId.put(PayDialog41004, R.string.str_tip_content_google);
        codeToResId.put(PayDialog41005, R.string.str_tip_content_huawei);
        // Must run after the last codeToResId.put, because it copies the map as it stands at this
        // point. An entry put after this line would have no reverse mapping.
        initResIdToCodeMap();

		// 地区
        languageCodeMap.put("中文 (中国)", "zh_hans");
        // Keys must match Locale.getDisplayName output character for character, including the
        // parentheses, the comma and the spaces. Any other rendering finds no key here.
        languageCodeMap.put("中文 (简体中文,中国)", "zh_hans");
        languageCodeMap.put("中文 (台灣)", "zh_hant");
        languageCodeMap.put("中文 (繁體中文,中國)", "zh_hant");

        // Restores the last downloaded texts during class initialization, after the maps above
        // exist. A lookup made before any network reply can then already return cached server
        // text.
        loadCaches();
    }

    /**
     * Loads the stored text list and version into the static state. It is called only from the
     * static initializer, so it runs once per process.
     */
    private static void loadCaches() {
        String configStr = SpUtils.getString(TEXT_CONFIGURATION);
        // TextUtils.isEmpty covers both null and an empty string. With nothing stored, parsing is
        // skipped and codeToText stays empty, so every lookup falls back to resources.
        if (!TextUtils.isEmpty(configStr)) {
            // The anonymous TypeToken subclass keeps the List<TextBean> element type for Gson,
            // which a plain List.class would lose. Because this runs in the static initializer, a
            // Gson parse exception on malformed stored text escapes as ExceptionInInitializerError
            // and leaves the class unusable for the rest of the process.
            setTextConfigurations(new Gson().fromJson(configStr, new TypeToken<List<TextBean>>() {
            }.getType()));
        }
        // The version is read even when no list was stored. Whatever SpUtils.getLong returns for a
        // missing key becomes the version sent on the next request.
        currTextVersion = SpUtils.getLong(TEXT_VERSION);
    }

    /**
     * Lookup order is: non-empty server text for the code, then the bundled resource mapped to it,
     * then the empty string. Example: with a server entry of Close for 15004, the result is Close.
     * With no entry or an empty message it is the q1_cancel resource, and an unregistered code
     * gives an empty string. A null code is not rejected, because HashMap accepts null keys.
     */
    public static String getText(String code) {
        String codeText = getTextFormConfiguration(code);
        if(!TextUtils.isEmpty(codeText)){
            return codeText;
        }

        // Only Resources.NotFoundException is caught, for an id whose string is missing at run
        // time. Any other exception from the resource read reaches the caller.
        try {
            Integer resID = codeToResId.get(code);
            if (resID != null) {
                return ResUtils.getString(resID);
            }
        } catch (Resources.NotFoundException e) {
            // After printing the trace the method falls through to the empty string, so a missing
            // resource looks the same to callers as an unknown code.
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Bundles the id with its registered code so the receiver can resolve either one. The code is
     * null when the id is not in resIdToCode, and it is passed to the builder as is.
     */
    public static MultiLanguage getTextToMultiLanguage(int resId){
        String code = resIdToCode.get(resId);
        return new MultiLanguage.Builder().resID(resId).code(code).build();
    }

    /**
     * Resolves a resource id, but still lets a server override apply. Example: R.string.q1_cancel
     * maps back to 15004, so a server message for 15004 is returned in place of the bundled
     * string.
     */
    public static String getTextByResId(int resId) {
        String code = resIdToCode.get(resId);
        // An id with no registered code, such as a string outside the table, is read straight from
        // resources and skips the server texts.
        if(TextUtils.isEmpty(code)){
            return ResUtils.getString(resId);
        }else{
            // Going through getText means the result can be the empty string when neither server
            // text nor the resource is found.
            return getText(code);
        }
    }

    /**
     * Resolves a resource name to its id through the common-util ResUtils overload that takes a
     * context and a name. It then reuses getTextByResId, so a name resolves exactly as its id
     * would.
     */
    public static String getTextByStrName(String resName) {
        Context context = Q1ContextWrapper.getContext();
        int reqId = com.q1.common.util.ResUtils.getString(context,resName);
        return getTextByResId(reqId);
    }

    /**
     * Same name-to-id step, but returns the registered code instead of text.
     */
    public static String getCodeByStrName(String resName) {
        Context context = Q1ContextWrapper.getContext();
        int reqId = com.q1.common.util.ResUtils.getString(context,resName);
        String text = resIdToCode.get(reqId);
        // Returns the empty string rather than null when the id has no code, so callers can
        // compare or concatenate without a null check.
        if(text == null){
            return "";
        }else{
            return text;
        }
    }

    /**
     * Returns the empty string both for a missing code and for a stored null or empty message.
     * This is why getText treats an empty server message as absent and falls back to the resource.
     */
    public static String getTextFormConfiguration(final String code) {
        String text = codeToText.get(code);
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        return text;
    }

    /**
     * Refreshes the texts for the language the device reports now, as worked out by languageCode
     * at the moment of the call.
     */
    public static void queryConfigTexts() {
        queryConfigTexts(languageCode());
    }

    /**
     * Sends a signed GET to the TEXT_CONFIG route with the given language and the version held
     * now, which is 0 before any list has been received or stored. The reply replaces the
     * in-memory texts and the stored copy only when both the body and its result are non-null.
     */
    public static void queryConfigTexts(final String languageCode) {
        Map<String, Object> params = HttpParamsHelper.getPublicParams();
        // Put before signing, so the language is in the map that putSignParams receives.
        params.put(RequestKeys.languageEnum, languageCode);
        params.put(RequestKeys.version, currTextVersion);
        // Runs after every request parameter is in place; a parameter put after this call would
        // not be in the map at signing time.
        HttpParamsHelper.putSignParams(params, null);
        String url = Router.makeUrl(Router.Cmd.TEXT_CONFIG);
        // JsonParserAdapter is given ConfigTextsEntity.class, so onNormal receives the parsed
        // entity.
        OkHttpUtils.get().url(url).params(params).build().setAdapter(new JsonParserAdapter<>(ConfigTextsEntity.class)).
                execute(new CommonResCallbackV2<ConfigTextsEntity>() {
                    @Override
                    public void onNormal(ConfigTextsEntity data) {
                        // A null body or result becomes a CommonError with INIT_ERROR and is
                        // handed to onFail, which only logs. The held texts, version and stored
                        // copy stay as they were.
                        if(data == null || data.result == null){
                            CommonError ce = new CommonError("ConfigTextsEntity 数据错误 data or data.result is null", CommonErrorMessage.INIT_ERROR);
                            onFail(ce.getErrorCode(), ce);
                            return;
                        }

                        // Memory is updated before storage, so lookups see the new texts as soon
                        // as this line returns, before the writes below.
                        setTextConfigurations(data.result.multiLangConfigDetails);
                        // Example: a request sent with version 3 whose reply carries version 5
                        // leaves 5 here and in storage, so the next request sends 5.
                        currTextVersion = data.result.version;

                        // The list is stored as JSON in the shape loadCaches parses back with its
                        // TypeToken, so the next process start restores this same list.
                        SpUtils.putString(TEXT_CONFIGURATION, GsonUtils.toJson(data.result.multiLangConfigDetails));
                        // Written after the list, so the stored version always belongs to the list
                        // just stored.
                        SpUtils.putLong(TEXT_VERSION, data.result.version);
                        SDKLogger.d("TextManager已刷新语言列表");
                    }

                    @Override
                    protected void onFail(String code, Throwable exception) {
                        SDKLogger.i("TextManager请求语言配置列表出错， msg: " + exception.getMessage());
                    }
                });
    }

    /**
     * Replaces every server text at once: codeToText is cleared and refilled from the new list, so
     * codes missing from it fall back to resources. A null list leaves both list and map
     * untouched, while an empty list clears all server texts. If two beans share a code, the later
     * one wins, and a bean with a null code is stored under the null key.
     */
    private static void setTextConfigurations(List<TextBean> configurations) {
        if (configurations != null) {
            TextManager.currTextConfigurations = configurations;
            // Clearing first stops a code dropped from the new list from keeping its old text.
            codeToText.clear();
            for (TextBean bean : currTextConfigurations) {
                codeToText.put(bean.code, bean.message);
            }
        }
    }

    /**
     * Returns the value sent as languageEnum. A zh locale becomes zh_hans or zh_hant through
     * languageCodeMap; any other language is returned as Locale.getLanguage gives it, for example
     * en or ja.
     */
    public static String languageCode() {
        // Reads the main activity's configuration when one is set, and otherwise the application
        // context's.
        Context mainContext = Q1ContextWrapper.getMainActivity();
        if(mainContext == null){
            mainContext = Q1ContextWrapper.getContext();
        }
        Resources resources = mainContext.getResources();
        Configuration configuration = resources.getConfiguration();
        // Only the first locale of the list is used, and secondary preferences are ignored.
        // Configuration.getLocales needs API level 24 or higher.
        Locale locale = configuration.getLocales().get(0);
        
        String language = locale.getLanguage();
        // getDisplayName renders in the default display locale, so the lookup below matches only
        // when that locale produces the Chinese strings used as keys.
        String displayName = locale.getDisplayName();
        SDKLogger.d("language: " + language + ", displayName: " + displayName);
        // Example: zh-CN shown as 中文 (中国) yields zh_hans, and zh-TW shown as 中文 (台灣) yields
        // zh_hant. zh-CN shown as Chinese (China) under an English display locale finds no key and
        // also yields zh_hant.
        if("zh".equals(language)){
            String code = languageCodeMap.get(displayName);
            if(code == null) {
                // 如果没有找到对应地区，默认给台湾zh_hant地区
                code = "zh_hant";
            }
            return code;
        }
        // Non-Chinese languages carry no region, so en-US and en-GB both send en.
        return language;
    }

    /**
     * Copies every code-to-id pair into the reverse map. If two codes share one resource id, only
     * one survives, and which one depends on HashMap iteration order. getTextByResId and
     * getCodeByStrName then use that surviving code for the id.
     */
    private static void initResIdToCodeMap(){
        Iterator<String> iterator = codeToResId.keySet().iterator();
        while (iterator.hasNext()) {
            String code = iterator.next();
            // Unboxes the Integer. Each key comes from the map's own key set and each value put
            // above is a resource id, so the value is non-null here.
            int resId = codeToResId.get(code);
            resIdToCode.put(resId, code);
        }
    }
}
